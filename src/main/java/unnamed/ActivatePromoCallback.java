/*
 * Reports the result of a promo-code activation process to a listener and, on success, records the
 * activation both on the purchase manager and in persistent settings.
 */
package unnamed;

public final class ActivatePromoCallback implements ProcessFinishListener {
	
	final PurchaseManager manager;
	
	final String promoCode;
	
	final ResultCallback3 listener;
	
	public ActivatePromoCallback(PurchaseManager paramPurchaseManager, ResultCallback3 paramResultCallback, String paramString) {
		manager = paramPurchaseManager;
		listener = paramResultCallback;
		promoCode = paramString;
	}
	
	@Override
	public final void onFinished(BaseProcess paramUrlProcess, ServiceError paramRequestError)
	{
		if (listener != null) {
			// Success needs no error and a code longer than one character; "X" with no error goes
			// to the else branch, which still reports null but leaves the activation flag unset.
			if (paramRequestError == null && promoCode.length() > 1){
				manager.promoActivated = true;
				SettingsManager.getInstance().setBoolean("isPromoActivated", true);
				listener.onError(null);
			}
			else {
				listener.onError(paramRequestError);
			}
		}
		
	}


}
