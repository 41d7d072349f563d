/*
 * Handles the billing inventory query for a transactions check. A failed query finishes the task
 * with code 105, while a successful one turns each owned product's purchase into a PurchaseRecord
 * on the task before finishing it.
 */
package unnamed;

import android.util.Log;

import java.util.List;

final class CheckGooglePlayTransactionsCallback implements InventoryQueryListener {
	
	final CheckGooglePlayTransactionsTask task;
	
	CheckGooglePlayTransactionsCallback(CheckGooglePlayTransactionsTask paramCheckGooglePlayTransactionsTask) {
		this.task = paramCheckGooglePlayTransactionsTask;
	}

	@Override
	public final void onQueryInventoryFinished(BillingResult errorResult, ProductInventory paramInventory) {
		
		Log.d("", "CheckGooglePlayTransactionsTask: Query inventory finished.");

		// With no billing helper neither branch runs, so the task is not finished here and is left
		// to its timeout.
		if (errorResult.isFailure()) {
			ServiceError error = new ServiceError("GooglePlayHelper", 105, "empty products");
			this.task.finish(error);
		} else if (PurchaseManager.getInstance().billingHelper != null) {
		
			Log.d("", "CheckGooglePlayTransactionsTask: Query inventory was successful.");

			// Only the products the task was built with are checked; a product without a purchase
			// in the inventory adds nothing.
			for (PurchasableProduct localProduct : (List<PurchasableProduct>)this.task.products) {
				
				IabPurchase localObject1 = paramInventory.getPurchase(localProduct.getProductId());
				
				if (localObject1 != null) {
					PurchaseRecord localObject2 = new PurchaseRecord();
					localObject2.applyTransaction(localObject1);
					task.purchases.add(localObject2);
				}
			}

			this.task.finish(null);		
		}

	}
}
