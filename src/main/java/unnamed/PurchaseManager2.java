package unnamed;

import android.content.Context;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

/**
 * Pro mode state for the pages: answers whether the user owns PRO, from the purchases the
 * billing manager holds.
 */
public final class PurchaseManager2 {

	private static PurchaseManager2 instance = null;

	public PurchaseManager billing = PurchaseManager.getInstance();

	public Context context;

	private PurchaseManager2() {
	}

	public static PurchaseManager2 getInstance() {
		if (instance == null) {
			instance = new PurchaseManager2();
		}
		return instance;
	}

	/**
	 * Registers the pro mode product and loads the purchases stored in the database into it.
	 * Called once at app start, after the billing manager was given the database.
	 */
	public final void load(Context context) {
		this.context = context;
		billing.register(new PurchasableProduct(context, "sku_pro_mode_enabled"));
		LoadPurchasesTask task = new LoadPurchasesTask(billing.database);
		task.setListener(new ProductQueryListener(billing));
		task.start5();
	}

	/**
	 * True once a purchase record of the pro mode product is known.
	 */
	public final boolean isPro() {
		return billing.hasAnyProduct(new String[] { "sku_pro_mode_enabled" });
	}

	/**
	 * Syncs the purchases with the cloud for a logged in user; the result only updates the products.
	 */
	public final void refresh() {
		if (HUDWAYApp.locationHolder.user != null && !(HUDWAYApp.locationHolder.user instanceof FreeUserState)) {
			billing.purchase(HUDWAYApp.locationHolder.user, new NoOpEventListener(this));
		}
	}
}
