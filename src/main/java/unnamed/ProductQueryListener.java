/*
 * After a LoadPurchasesTask succeeds, merges its records into the manager and then, for records
 * without a name, takes the transaction id from their transaction data before the registered
 * products apply the list. Nothing is saved here, and a failed task changes nothing.
 */
package unnamed;

public final class ProductQueryListener implements ProcessFinishListener {
    public ProductQueryListener(ProductManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFinished(BaseProcess baseProcess, ServiceError result) {
        if (result == null) {
            LoadPurchasesTask task = (LoadPurchasesTask) baseProcess;
            this.manager.mergeProducts(task.purchases);
            for (Object obj : this.manager.products) {
                PurchaseRecord record = (PurchaseRecord)obj;

                if (record.name == null) {
                    String transactionId = null;
                    if (record.transactionData != null)
                        transactionId = record.transactionData.id;

                    if (transactionId != null) {
                        record.transactionId = transactionId;
                    }
                }
            }

            this.manager.notifyListeners();
        }
    }

    final ProductManager manager;
}
