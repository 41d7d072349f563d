/*
 * Reports through the BooleanCallback whether a finished SavePurchasesRequest returned any
 * purchases; the error argument is ignored.
 */
package unnamed;

public final class ResultNotEmptyListener implements ProcessFinishListener {
    
    final PurchaseManager2 controller;
    final BooleanCallback listener;

    public ResultNotEmptyListener(PurchaseManager2 controller, BooleanCallback listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
	public final void onFinished(BaseProcess process, ServiceError error) {
		SavePurchasesRequest t = (SavePurchasesRequest)process;
		if (t != null) {
			// A null or empty purchases list gives false, and a null process skips the callback
			// entirely.
			boolean result = (t.purchases != null) && (t.purchases.size() > 0);
			if (listener != null) listener.onResult(result);
		}
	}
}
