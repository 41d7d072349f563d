/*
 * Checks the store for existing purchases of a given product list. start5 sends the product ids to
 * the billing helper's inventory query, whose callback fills purchases and finishes the task, and
 * a 10-second timer cancels the task if no answer arrives first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class CheckGooglePlayTransactionsTask extends BaseProcess {

	public List purchases = new ArrayList();

	List products;

	private Timer timer;

	public CheckGooglePlayTransactionsTask(List paramList) {
		this.products = paramList;
	}

	@Override
	public final void start5() {
		super.start5();

		// Holds product ids only; it is separate from the purchases field that the callback fills.
		List purchases = new ArrayList();

		for (PurchasableProduct localProduct : (List<PurchasableProduct>)this.products) {

			purchases.add(localProduct.getProductId());

		}

		PurchaseManager.getInstance().billingHelper.queryInventory(true, purchases,
				new CheckGooglePlayTransactionsCallback(this));

		timer = new Timer();

		CheckGooglePlayTransactionsTimeout localTimeout = new CheckGooglePlayTransactionsTimeout(this);

		// 10000 ms; the timeout task then cancels this task.
		timer.schedule(localTimeout, 10000L);
	}

	@Override
	public final void cancel() {

		super.cancel();
	}

	@Override
	public final void finish(ServiceError paramRequestError) {

		super.finish(paramRequestError);
		timer.purge();

	}
}
