/*
 * Handles the end of a GooglePlayBuyProcess: a successful purchase record is merged, saved and
 * applied to the registered products, and in both outcomes the callback's onError gets the result,
 * which is null on success.
 */
package unnamed;

import java.util.ArrayList;

public final class PurchaseLoadListener implements ProcessFinishListener {
    public PurchaseLoadListener(ProductManager manager, ResultCallback3 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onFinished(BaseProcess baseProcess, ServiceError result) {
        GooglePlayBuyProcess process = (GooglePlayBuyProcess) baseProcess;

        if (result == null) {
            // The single record is wrapped in a list because mergeProducts takes a list.
            ArrayList<PurchaseRecord> products = new ArrayList<>();
            products.add(process.product);
            this.manager.mergeProducts(products);
            this.manager.saveProducts();
            this.manager.notifyListeners();

            if (this.callback != null)
                this.callback.onError(result);
        }
        else {
            if (this.callback != null)
                this.callback.onError(result);
        }
    }

    final ProductManager manager;
    final ResultCallback3 callback;
}
