/*
 * Buys one product through the billing helper: start5 launches the purchase flow with a
 * PurchaseFinishedListener, which stores the resulting record in product and finishes this
 * process.
 */
package unnamed;

public final class GooglePlayBuyProcess extends BaseProcess {

	private PurchaseListener listener = new PurchaseFinishedListener(this);

	private PurchasableProduct item;

	PurchaseRecord product;

	public GooglePlayBuyProcess(PurchasableProduct item) {
		this.item = item;
	}

	@Override
	public final void start5() {
		super.start5();

		// Without loaded inventory data the flow is not launched and the process ends at once with
		// error 108.
		if (this.item.getInventoryItem() != null) {
			PurchaseManager.getInstance().billingHelper.flagEndAsync();
			PurchaseManager.getInstance().billingHelper.launchPurchaseFlow(PurchaseManager2.getInstance().billing.activity, this.item.getProductId(),
					"inapp", 10001, this.listener, "");
		}
		else {
			super.finish(new ServiceError("GooglePlayHelper", 108, "original product is not load"));
		}
	}

	@Override
	public final void finish(ServiceError result) {
		super.finish(result);
	}
}
