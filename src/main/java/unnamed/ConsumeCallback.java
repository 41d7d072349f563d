/*
 * Finishes a purchase save request: on success the returned purchases are merged into the manager
 * and saved, and the listener then gets the error, or null on success.
 */
package unnamed;

public final class ConsumeCallback implements ProcessFinishListener {

	final ResultCallback3 listener;

	final PurchaseManager manager;

	public ConsumeCallback(PurchaseManager paramPurchaseManager, ResultCallback3 paramResultCallback) {
		manager = paramPurchaseManager;
		listener = paramResultCallback;
	}

	@Override
	public final void onFinished(BaseProcess paramUrlProcess, ServiceError paramRequestError) {

		// The finished process must be a SavePurchasesRequest; its purchases are read only when
		// there is no error.
		SavePurchasesRequest request = (SavePurchasesRequest)paramUrlProcess;
		if (paramRequestError == null) {
			manager.mergeProducts(request.purchases);
			manager.saveProducts();
		}
		if (listener != null) {

			listener.onError(paramRequestError);
		}	
	}

}
