/*
 * Handles the end of a LoadAppStoreProductsTask: store details go to the registered products with
 * matching ids, the task's transactions are added to the caller's list, and onError gets the
 * result, null on success.
 */
package unnamed;

import java.util.List;

public final class PurchaseQueryListener implements ProcessFinishListener {
    public PurchaseQueryListener(ProductManager manager, List products, ResultCallback3 callback) {
        this.manager = manager;
        this.products = products;
        this.callback = callback;
    }

    @Override
    public final void onFinished(BaseProcess baseProcess, ServiceError result) {
        LoadAppStoreProductsTask task = (LoadAppStoreProductsTask) baseProcess;

        for (Object obj : task.inventoryItems) {
            ProductDetail detail = (ProductDetail)obj;
            this.manager.loaded = true;
            // Each returned id must be registered, since the product is used without a null check;
            // loaded turns true only if at least one detail arrived.
            PurchasableProduct product = this.manager.getProduct(detail.productId);
            product.applyInventoryItem(detail);
        }

        this.products.addAll(task.transactions);

        if (this.callback != null) {
            this.callback.onError(result);
        }
    }

    final ProductManager manager;
    final List products;
    final ResultCallback3 callback;
}
