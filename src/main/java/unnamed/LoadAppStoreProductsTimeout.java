/*
 * Timer task that cancels a product-loading task on the main thread when its timeout elapses.
 */
package unnamed;

final class LoadAppStoreProductsTimeout extends MainThreadTimerTask {

	final LoadAppStoreProductsTask task;

	LoadAppStoreProductsTimeout(LoadAppStoreProductsTask paramLoadAppStoreProductsTask) {
		this.task = paramLoadAppStoreProductsTask;
	}

	@Override
	public final void runOnMainThread() {
		this.task.cancel();
	}
}
