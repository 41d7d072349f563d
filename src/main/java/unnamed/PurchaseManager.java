/*
 * Single shared manager for purchasable products, adding a server sync of purchases and a promo
 * flag kept in persistent settings.
 */
package unnamed;

import android.util.Log;

public final class PurchaseManager extends ProductManager {
	
	boolean promoActivated = false;	
	
	private static PurchaseManager instance2 = null;
	public static PurchaseManager getInstance() {
		// Created on the first call; later calls return the same object.
		if (instance2 == null) {
			instance2 = new PurchaseManager();
		}
		return instance2;		
	}
	
	public final void purchase(AuthenticatedUser paramUser, ResultCallback3 paramCallback) {
		// Sends the manager's whole product list for the user; PurchasePromoCallback merges the
		// result and reports to paramCallback.
		SavePurchasesRequest localRemoteSyncTask = SavePurchasesRequest.create(this.products, paramUser);
		localRemoteSyncTask.setListener(new PurchasePromoCallback(this, paramCallback));
		localRemoteSyncTask.start5();
	}
	
	/**
	 * Logs a billing or sync error; the pages show it to the user themselves.
	 */
	public final void handleError(ServiceError error) {
		Log.e("GooglePlayHelper", "Billing error " + error.domain + " " + error.code + ": " + error.getMessage());
	}

	public final boolean isPromoActivated()	{
		// Reloads the flag from settings on each call, so a value stored elsewhere is picked up.
		promoActivated = SettingsManager.getInstance().getBoolean("isPromoActivated");
		return promoActivated;
	}

}
