/*
 * Loads store details and purchases for a product list. start5 queries the billing helper with the
 * product ids, the callback fills inventoryItems and transactions and calls finish, and a
 * 10-second timer cancels the task if the query does not answer in time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class LoadAppStoreProductsTask extends BaseProcess {

	// Products list.
	List products;
	// Internal products list.
	List inventoryItems;

	// Purchases list.
	List transactions;

	// Timeout.
	private Timer timer;

	public LoadAppStoreProductsTask(List productsList) {
		// Init products list.
		this.products = productsList;
		// Init inventory objects list.
		this.inventoryItems = new ArrayList();		
		this.transactions = new ArrayList();
	}

	@Override
	public final void start5() {

		super.start5();

		List products = new ArrayList();

		for (PurchasableProduct localProduct : (List<PurchasableProduct>) (this.products)) {

			products.add(localProduct.getProductId());

		}

		// A RuntimeException from the query is only printed; the timer below is still scheduled,
		// so the task then ends by its timeout.
		try {

			PurchaseManager.getInstance().billingHelper.queryInventory(true, products,
					new LoadAppStoreProductsCallback(this));

		} catch (RuntimeException e) {
			e.printStackTrace();
		}

		timer = new Timer();
		LoadAppStoreProductsTimeout localTimeout = new LoadAppStoreProductsTimeout(this);
		timer.schedule(localTimeout, 10000L);
	}

	@Override
	public final void cancel() {
		super.cancel();
	}

	@Override
	public final void finish(ServiceError paramRequestError) {
		super.finish(paramRequestError);
		// Stops the timer so the timeout cannot cancel a task that has already finished.
		timer.cancel();
	}
}
