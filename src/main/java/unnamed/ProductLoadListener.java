/*
 * After a CheckGooglePlayTransactionsTask succeeds, merges its purchase records into the manager,
 * saves them and updates the registered products; onComplete then gets the task and its result
 * whether it failed or not.
 */
package unnamed;

public final class ProductLoadListener implements ProcessFinishListener {

	public ProductLoadListener(ProductManager manager, ResultCallback3 callback) {

		this.manager = manager;
		this.callback = callback;
	}

	final ProductManager manager;

	final ResultCallback3 callback;

	@Override
	public final void onFinished(BaseProcess process, ServiceError result) {

		CheckGooglePlayTransactionsTask task = (CheckGooglePlayTransactionsTask)process;
		if (result == null) {
			this.manager.mergeProducts(task.purchases);
			this.manager.saveProducts();
			this.manager.notifyListeners();
		}
		if (this.callback != null) {
			this.callback.onComplete(task, result);
		}
	}
}
