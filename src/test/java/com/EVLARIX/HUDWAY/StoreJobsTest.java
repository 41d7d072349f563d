package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.Controllers.RulesPage.RulesPageActivity;
import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.AccountForm;
import unnamed.AuthenticatedUser;
import unnamed.BillingHelper;
import unnamed.IabPurchase;
import unnamed.ProductDetail;
import unnamed.PurchaseManager;
import unnamed.PurchaseManager2;
import unnamed.UserProperty;

/** The store page reached from the settings, and restoring purchases. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

	static final String PRO = "sku_pro_mode_enabled";

	/** Starts the app from its launcher, agrees to the rules and returns the central activity. */
	static CentralActivity central() throws Exception {
		AppDriver.server();
		AppDriver.launch();
		Activity next = AppDriver.follow();
		if (next instanceof RulesPageActivity) {
			next.findViewById(R.id.sign_in_activity_skip_button).performClick();
			next = AppDriver.follow();
		}
		return (CentralActivity) next;
	}

	/** Opens the settings page from its left menu row and returns its subscription list. */
	static ListView subscriptions(CentralActivity central) {
		central.showMenuAction(null);
		ListView menu = (ListView) central.findViewById(R.id.menu_list_view);
		menu.performItemClick(menu, 4, 4);
		assertTrue(AppDriver.waitUntil(() -> !central.fragments.isEmpty()
				&& central.fragments.get(central.fragments.size() - 1) instanceof SettingsPageFragment
				&& ((Fragment) central.fragments.get(central.fragments.size() - 1)).getView() != null, 10000));
		Fragment settings = (Fragment) central.fragments.get(central.fragments.size() - 1);
		return (ListView) settings.getView().findViewById(R.id.settings_subscriptions_list);
	}

	/** Logs in a new e-mail account, then opens the store from the settings row (1 upgrade, 2 restore). */
	static StorePageActivty openStore(int row) throws Exception {
		login("buyer");
		ListView subs = subscriptions(central());
		subs.performItemClick(subs, row, row);
		return (StorePageActivty) AppDriver.follow();
	}

	/** Registers a new e-mail account on the cloud stand-in and makes it the app's user, as a login does. */
	static AuthenticatedUser login(String name) throws Exception {
		AppDriver.server();
		AccountForm form = new AccountForm();
		((UserProperty) form.getProperties().getProperty(0)).value = name;
		form.setEmail(name + System.nanoTime() + "@example.com");
		form.setPassword("secret");
		((UserProperty) form.getProperties().getProperty(7)).value = "secret";
		AuthenticatedUser[] done = new AuthenticatedUser[1];
		form.authenticateInBackground((user, error) -> done[0] = user);
		assertTrue(AppDriver.waitUntil(() -> done[0] != null, 10000));
		HUDWAYApp.locationHolder.setUser(done[0]);
		return done[0];
	}

	/** Test code only: the Play store is on the device and sells PRO; owned, the user bought it before. */
	static void storeSellsPro(boolean owned) throws Exception {
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.android.vending";
		info.serviceInfo.name = "InAppBillingService";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
		BillingHelper.serviceAvailable = true;
		BillingHelper.storeProducts.put(PRO, new ProductDetail(PRO, "$4.99", "PRO mode (Navigator)", "PRO features"));
		if (owned) {
			JSONObject json = new JSONObject().put("orderId", "order." + System.nanoTime()).put("productId", PRO)
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseToken", "token");
			BillingHelper.ownedPurchases.put(PRO, new IabPurchase("inapp", json.toString(), ""));
		}
	}

	/** The purchases and the stand-in store live on in statics: a paid test must not leave later tests paid. */
	@After
	public void unpaid() {
		resetPurchases();
	}

	static void resetPurchases() {
		BillingHelper.serviceAvailable = false;
		BillingHelper.storeProducts.clear();
		BillingHelper.ownedPurchases.clear();
		PurchaseManager manager = PurchaseManager.getInstance();
		manager.products.clear();
		manager.loaded = false;
		manager.getProduct(PRO).applyPurchaseRecords(new ArrayList<Object>());
	}

	/** The purchase rows in the app's database; synced, only those the cloud gave a server id. */
	static int storedPurchases(boolean synced) {
		try (Cursor c = HUDWAYApp.database.database.rawQuery("select count(*) from purchase where server_id >= ?", new String[] { synced ? "1" : "0" })) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	/** A user who is not logged in is asked to log in first; OK opens the login page. */
	@Test
	public void upgradeRowSendsANewUserToLogin() throws Exception {
		CentralActivity central = central();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		ListView subs = subscriptions(central);
		subs.performItemClick(subs, 1, 1);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(central.getString(R.string.SettingsController_need_login_alert_title), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginPageActivity.class, AppDriver.follow().getClass());
	}

	/** The three product pages; with the stand-in unpaid no price is known, buy stays off and the page stays usable. */
	@Test
	public void storePageWithUnpaidBillingKeepsBuyOff() throws Exception {
		StorePageActivty store = openStore(1);
		AppDriver.waitUntil(() -> false, 200);
		ViewFlipper pages = store.findViewById(R.id.flipper);
		assertEquals(3, pages.getChildCount());
		assertEquals(store.getString(R.string.Purchase_draw_features_title),
				((TextView) pages.getChildAt(0).findViewById(R.id.purchase_title)).getText().toString());
		assertEquals(store.getString(R.string.Purchase_ad_free_title),
				((TextView) pages.getChildAt(2).findViewById(R.id.purchase_title)).getText().toString());
		assertFalse(store.findViewById(R.id.first_buy_button).isEnabled());
		assertEquals(View.INVISIBLE, store.findViewById(R.id.first_buy_button_price_label).getVisibility());
		assertFalse(PurchaseManager2.getInstance().isPro());

		store.showOptionsAction(null);
		AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(options.isShowing());
		assertFalse(store.isFinishing());
	}

	/** With nothing bought anywhere, restore syncs with the cloud, finds none and closes the store. */
	@Test
	public void restoreWithNothingBoughtClosesTheStore() throws Exception {
		StorePageActivty store = openStore(2);
		assertTrue(AppDriver.waitUntil(store::isFinishing, 10000));
		assertFalse(PurchaseManager2.getInstance().isPro());
		assertEquals(0, storedPurchases(false));
	}

	/** A purchase the store knows is restored, sent to the cloud, stored with its server id and loaded at the next start. */
	@Test
	public void restoreSyncsAnOwnedPurchaseWithCloudAndDatabase() throws Exception {
		storeSellsPro(true);
		StorePageActivty store = openStore(2);
		assertTrue(AppDriver.waitUntil(() -> storedPurchases(true) == 1, 10000));
		assertEquals(store.getString(R.string.StoreController_lock_alert_success_restore_purchases_processing), ShadowToast.getTextOfLatestToast());
		assertEquals(store.getString(R.string.Purchase_purchased_title), ((TextView) store.findViewById(R.id.status_label)).getText().toString());
		assertFalse(store.isFinishing());

		resetPurchases();
		assertFalse(PurchaseManager2.getInstance().isPro());
		RuntimeEnvironment.getApplication().onCreate();
		assertTrue(AppDriver.waitUntil(() -> PurchaseManager2.getInstance().isPro(), 10000));
	}
}
