package unnamed;

public final class PurchaseManager extends ProductManager {
	
	boolean promoActivated = false;	
	
	private static PurchaseManager instance2 = null;
	/**
	 * Creates the shared instance on first call and returns that same instance on every later
	 * call.
	 */
	public static PurchaseManager getInstance() {
		if (instance2 == null) {
			instance2 = new PurchaseManager();
		}
		return instance2;		
	}
	
	/**
	 * Sync results and the caller's callback are handled in PurchasePromoCallback.
	 */
	public final void purchase(AuthenticatedUser paramUser, ResultCallback3 paramCallback) {
		RemoteSyncTask localRemoteSyncTask = RemoteSyncTask.create(paramUser);
		localRemoteSyncTask.setListener(new PurchasePromoCallback(this, paramCallback));
		localRemoteSyncTask.start5();
	}
	
	/**
	 * Rereads the stored setting on every call, so the field follows the setting rather than any
	 * value set in memory.
	 */
	public final boolean isPromoActivated()	{
		promoActivated = SettingsManager.getInstance().getBoolean("isPromoActivated");
		return promoActivated;
	}

}
