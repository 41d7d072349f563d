package unnamed;

/**
 * Stand-in for the Google Play in-app billing helper's purchase listener; the purchase is null on failure.
 */
public interface PurchaseListener {

	void onPurchaseFinished(BillingResult result, IabPurchase purchase);
}
