/*
 * Completes a purchase sync: on success it merges the returned purchases into the manager, saves
 * them and notifies the manager's listeners, then reports to the callback.
 */
package unnamed;

final class PurchasePromoCallback implements ProcessFinishListener {
	
	final ResultCallback3 listener;
	
	final PurchaseManager manager;
	
	PurchasePromoCallback(PurchaseManager paramPurchaseManager, ResultCallback3 paramResultCallback) {
		manager = paramPurchaseManager;
		listener = paramResultCallback;		
	}
	
	@Override
	public final void onFinished(BaseProcess paramUrlProcess, ServiceError paramRequestError) {
		SavePurchasesRequest syncTask = (SavePurchasesRequest)paramUrlProcess;
		if (paramRequestError == null) {
			manager.mergeProducts(syncTask.purchases);
			manager.saveProducts();
			manager.notifyListeners();
		}
		if (listener != null) {
			manager.promoActivated = SettingsManager.getInstance().getBoolean("isPromoActivated");
			// With the promo flag set, the callback gets no error even when the sync failed.
			if (manager.promoActivated) {
				listener.onComplete(syncTask, null);
			} else {
				listener.onComplete(syncTask, paramRequestError);
			}
		}		
	}

}
