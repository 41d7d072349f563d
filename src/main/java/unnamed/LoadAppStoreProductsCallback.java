/*
 * Handles the inventory query for loading store products. A failure finishes the task with code
 * 105, and a success adds each requested product's store details and any existing purchase to the
 * task's lists before finishing it.
 */
package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Product request result.
 */
final class LoadAppStoreProductsCallback implements InventoryQueryListener {

	final LoadAppStoreProductsTask task;

	LoadAppStoreProductsCallback(LoadAppStoreProductsTask paramLoadAppStoreProductsTask) {
		this.task = paramLoadAppStoreProductsTask;
	}

	@Override
	public final void onQueryInventoryFinished(BillingResult paramIabResult, ProductInventory paramInventory) {

		Log.d("", "LoadAppStoreProductsTask: Query inventory finished.");

		if (paramIabResult.isFailure()) {
			ServiceError error = new ServiceError("GooglePlayHelper", 105, "empty products");
			this.task.finish(error);
		} else if (PurchaseManager.getInstance().billingHelper != null) {
		
			Log.d("", "LoadAppStoreProductsTask: Query inventory was successful.");

			for (PurchasableProduct localProduct : (List<PurchasableProduct>)this.task.products) {

				String productName = localProduct.getProductId();
				
				// Details are looked up by product id, one entry per requested product, in the
				// order of the task's product list.
				ProductDetail inventpry = (ProductDetail) paramInventory.details.get(productName);			
				
				this.task.inventoryItems.add(inventpry);
				
				IabPurchase localObject1 = paramInventory.getPurchase(localProduct.getProductId());
				
				// Only products with a purchase go into transactions, so that list can be shorter
				// than inventoryItems.
				if (localObject1 != null) {
					this.task.transactions.add(localObject1);
				}
			}
			
			this.task.finish(null);		
		}

	}
}
