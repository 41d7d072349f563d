package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;
import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PurchaseManager2;
import unnamed.SettingsManager;
import unnamed.TravelHudFragment;

/** Every PRO gate stays closed with the unpaid billing stand-in and opens once a test makes it paid. */
@RunWith(RobolectricTestRunner.class)
public class ProGatesTest {

	@After
	public void unpaid() {
		StoreJobsTest.resetPurchases();
		if (TravelHudFragment.promoTimer != null) {
			TravelHudFragment.promoTimer.cancel();
			TravelHudFragment.promoTimer = null;
		}
	}

	private static boolean adShown(Activity activity) {
		ViewGroup ads = activity.findViewById(R.id.ads_layout);
		return ads.getChildCount() > 0 && ads.getChildAt(0) instanceof AdView;
	}

	/** Builds a route on the routing page and taps Start; returns the promo alert, or null when none shows. */
	private static AlertDialog startRoute() throws Exception {
		Activity central = RoutingSteps.central(0);
		AddressPageActivity page = RoutingSteps.openAddressPage(central, false);
		RoutingSteps.search(page, "Sanssouci");
		RoutingSteps.pick(central, page, R.id.top_list, 0);
		assertTrue(RoutingSteps.buildRoutes(central));
		ShadowAlertDialog.reset();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		central.findViewById(R.id.lay_stage_start_button).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Opens a saved stage's page and taps Start; returns the travel page. */
	private static TravelPageActivity travel() throws Exception {
		TravelPageActivity.releaseState(Robolectric.buildActivity(TravelPageActivity.class).get());
		Bundle args = new Bundle();
		args.putInt("stage_id", TravelFixtures.saveStage("Gate route"));
		Activity central = Robolectric.buildActivity(CentralActivity.class).setup().get();
		HUDWAYApp.appEvents.open(args, StagePageFragment.class);
		assertTrue(AppDriver.waitUntil(() -> central.findViewById(R.id.stage_page_start_button) != null, 10000));
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		central.findViewById(R.id.stage_page_start_button).performClick();
		TravelPageActivity travel = (TravelPageActivity) AppDriver.follow();
		assertTrue(AppDriver.waitUntil(() -> travel.hudFragment != null && travel.hudFragment.getView() != null, 10000));
		return travel;
	}

	@Test
	public void unpaidUserMeetsEveryGate() throws Exception {
		assertTrue(adShown(StoreJobsTest.central()));
		AlertDialog promo = startRoute();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Purchase_promo_mode_alert_message), shadowOf(promo).getMessage().toString());

		TravelPageActivity travel = travel();
		assertEquals(View.VISIBLE, travel.findViewById(R.id.hud_pro_label_1).getVisibility());
		assertNotNull(TravelHudFragment.promoTimer);
		assertTrue(travel.hudFragment.promoScheduled);
		// the ten minutes of the trial are over
		travel.hudFragment.promoScheduled = false;
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		boolean colors = SettingsManager.getInstance().getBoolean("SettingsRouteColorTurnsModeEnabledKey");
		travel.findViewById(R.id.hud_activity_colors_button).performClick();
		assertEquals(StorePageActivty.class, AppDriver.follow().getClass());
		assertEquals(colors, SettingsManager.getInstance().getBoolean("SettingsRouteColorTurnsModeEnabledKey"));
	}

	@Test
	public void paidByTheStandInOpensEveryGate() throws Exception {
		StoreJobsTest.storeSellsPro(false);
		StorePageActivty store = StoreJobsTest.openStore(1);
		TextView price = store.findViewById(R.id.first_buy_button_price_label);
		assertTrue(AppDriver.waitUntil(() -> price.getVisibility() == View.VISIBLE, 10000));
		assertEquals(store.getString(R.string.Purchase_buy_pro_mode_button_android) + " $4.99", price.getText().toString());
		store.findViewById(R.id.first_buy_button).performClick();
		assertTrue(AppDriver.waitUntil(() -> PurchaseManager2.getInstance().isPro(), 10000));
		// Shown among the toasts: an earlier test's overlay may still warn of a slow connection.
		assertTrue(ShadowToast.showedToast(store.getString(R.string.StoreController_lock_alert_purchase_success)));
		assertEquals(store.getString(R.string.Purchase_purchased_title), ((TextView) store.findViewById(R.id.status_label)).getText().toString());

		assertFalse(adShown(Robolectric.buildActivity(CentralActivity.class).setup().get()));
		assertNull(startRoute());
		Intent[] next = new Intent[1];
		assertTrue(AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000));
		assertEquals(TravelPageActivity.class.getName(), next[0].getComponent().getClassName());

		TravelPageActivity travel = travel();
		assertEquals(View.INVISIBLE, travel.findViewById(R.id.hud_pro_label_1).getVisibility());
		assertNull(TravelHudFragment.promoTimer);
		boolean colors = SettingsManager.getInstance().getBoolean("SettingsRouteColorTurnsModeEnabledKey");
		travel.findViewById(R.id.hud_activity_colors_button).performClick();
		assertEquals(!colors, SettingsManager.getInstance().getBoolean("SettingsRouteColorTurnsModeEnabledKey"));
	}
}
