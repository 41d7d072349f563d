/*
 * Handles the transaction check run at billing setup: any purchase records found are merged, saved
 * and applied to the registered products whatever the result, and then the callback is told
 * loading ended. The callback must not be null.
 */
package unnamed;

final class ProductLoadedListener implements ProcessFinishListener {
    ProductLoadedListener(ProductManager owner, LoadedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFinished(BaseProcess process, ServiceError result) {
        CheckGooglePlayTransactionsTask task = (CheckGooglePlayTransactionsTask) process;
        if (task.purchases != null && task.purchases.size() > 0) {
            this.owner.mergeProducts(task.purchases);
            this.owner.saveProducts();
            this.owner.notifyListeners();
        }

        this.callback.onLoaded();
    }

    final ProductManager owner;
    final LoadedCallback callback;
}
