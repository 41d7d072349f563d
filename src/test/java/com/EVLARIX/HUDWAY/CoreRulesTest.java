package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.BugReportPage.BugReportPageActivity;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.Controllers.RulesPage.RulesPageActivity;
import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.FreeUserState;
import unnamed.IabPurchase;
import unnamed.Locator;
import unnamed.PurchasableProduct;
import unnamed.PurchaseManager2;
import unnamed.PurchaseRecord;
import unnamed.SettingsManager;
import unnamed.SharedHolder;

/** The rules, branches and error paths the shell's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

	/** The splash skips What's New for a version that ships no notes; the Rules show the survey terms only inside the bounds. */
	@Test
	public void whatsNewOnlyWithNotesAndSurveyTermsOnlyInsideBounds() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "9.9";
		assertTrue(rulesAt(40, -100).findViewById(R.id.rules_of_placed_inc).getVisibility() == View.VISIBLE);
		Activity rules = rulesAt(50, 10);
		assertEquals(View.GONE, rules.findViewById(R.id.rules_of_placed_inc).getVisibility());
		assertEquals(View.GONE, rules.findViewById(R.id.terms_of_use).getVisibility());
		rules.onBackPressed();
		assertFalse(rules.isFinishing());
		rules.findViewById(R.id.sign_in_activity_skip_button).performClick();
		assertTrue(AppDriver.follow() instanceof CentralActivity);

		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		AppDriver.launch();
		assertTrue(AppDriver.follow() instanceof CentralActivity);
	}

	/** Pages asked for while the central screen is paused open when it resumes; back under the overlay and the menu key are ignored; No keeps the app. */
	@Test
	public void pagesQueueWhilePausedAndKeysRespectTheOverlay() throws Exception {
		AppDriver.server();
		ActivityController<CentralActivity> controller = Robolectric.buildActivity(CentralActivity.class).setup();
		CentralActivity central = controller.get();
		CoreShellTest.top(central, com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment.class);
		controller.pause();
		HUDWAYApp.appEvents.open(null, SettingsPageFragment.class);
		assertFalse(central.fragments.get(0) instanceof SettingsPageFragment);
		controller.resume();
		CoreShellTest.top(central, SettingsPageFragment.class);
		assertEquals(1, central.fragments.size());

		central.getNavigator().showWithoutMessage();
		central.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(central.getSlidingMenu().isMenuShowing());
		ShadowDialog.reset();
		central.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		central.getNavigator().hide();
		central.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(central.getSlidingMenu().isMenuShowing());

		central.onBackPressed();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppDriver.waitUntil(() -> false, 50);
		assertFalse(exit.isShowing());
		assertFalse(central.isFinishing());
	}

	/** The banner goes with pause and stays away for a user who has paid; a user who skipped the login is sent to the Login page. */
	@Test
	public void paidUserHasNoBannerAndSkippedLoginGoesToLogin() throws Exception {
		CentralActivity central = CoreShellTest.central();
		ViewGroup ads = (ViewGroup) central.findViewById(R.id.ads_layout);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		PurchasableProduct pro = PurchaseManager2.getInstance().billing.getProduct("sku_pro_mode_enabled");
		try {
			central.onPause();
			assertEquals(0, ads.getChildCount());
			pro.applyPurchaseRecords(Collections.singletonList(paidRecord()));
			central.onResume();
			assertTrue(PurchaseManager2.getInstance().isPro());
			assertEquals(0, ads.getChildCount());
		} finally {
			pro.applyPurchaseRecords(Collections.emptyList());
		}

		HUDWAYApp.locationHolder.setUser(new FreeUserState());
		CoreShellTest.tapMenuRow(central, (ListView) central.findViewById(R.id.menu_user_list_view), 0);
		assertEquals(LoginPageActivity.class.getName(), CoreShellTest.next().getComponent().getClassName());
	}

	/** The rate button does nothing before a rating; a rating is kept and shown again when the page reopens. */
	@Test
	public void rateButtonNeedsARatingAndTheRatingIsKept() throws Exception {
		CentralActivity central = CoreShellTest.central();
		central.showMenuAction(null);
		central.findViewById(R.id.left_menu_rate_button).performClick();
		RatePageFragment rate = CoreShellTest.top(central, RatePageFragment.class);
		rate.getView().findViewById(R.id.button).performClick();
		AppDriver.waitUntil(() -> false, 200);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		rate.getView().findViewById(R.id.image_star_4).performClick();
		// the star animation plays its frames on the main looper's clock
		assertTrue(AppDriver.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return RatePageFragment.getCloseButton(rate).getVisibility() == View.VISIBLE;
		}, 10000));

		CoreShellTest.tapMenuRow(central, (ListView) central.findViewById(R.id.menu_list_view), 4);
		CoreShellTest.top(central, SettingsPageFragment.class);
		central.showMenuAction(null);
		central.findViewById(R.id.left_menu_rate_button).performClick();
		RatePageFragment again = CoreShellTest.top(central, RatePageFragment.class);
		again.getView().findViewById(R.id.button).performClick();
		assertTrue(CoreShellTest.next().getDataString().startsWith("market://details"));
	}

	/** Leaving the rate page at once after a rating: its pending animations stop and the app goes on. */
	@Test
	public void leavingTheRatePageDuringItsAnimationKeepsTheAppRunning() throws Exception {
		CentralActivity central = CoreShellTest.central();
		central.showMenuAction(null);
		central.findViewById(R.id.left_menu_rate_button).performClick();
		RatePageFragment rate = CoreShellTest.top(central, RatePageFragment.class);
		rate.getView().findViewById(R.id.image_star_4).performClick();
		CoreShellTest.tapMenuRow(central, (ListView) central.findViewById(R.id.menu_list_view), 4);
		CoreShellTest.top(central, SettingsPageFragment.class);
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		assertFalse(central.isFinishing());
	}

	/** A picked screenshot goes into the grid before the add cell and into the mail; its remove control takes it out. */
	@Test
	public void bugReportAddsAndRemovesScreenshots() throws Exception {
		CentralActivity central = CoreShellTest.central();
		CoreShellTest.tapMenuRow(central, (ListView) central.findViewById(R.id.menu_list_view), 4);
		SettingsPageFragment settings = CoreShellTest.top(central, SettingsPageFragment.class);
		ListView additional = (ListView) settings.getView().findViewById(R.id.additional_settings_list);
		additional.performItemClick(additional, 0, 0);
		BugReportPageActivity bug = (BugReportPageActivity) AppDriver.follow();
		GridView grid = (GridView) bug.findViewById(R.id.bug_report_screenshots_grid);
		Uri shot = Uri.fromFile(png(bug));

		for (int i = 0; i < 2; i++) {
			grid.performItemClick(grid, grid.getAdapter().getCount() - 1, 0);
			Intent pick = CoreShellTest.next();
			assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
			shadowOf(bug).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shot));
		}
		assertEquals(3, grid.getAdapter().getCount());
		View removeFirst = grid.getAdapter().getView(0, null, grid).findViewById(R.id.send_error_remove_screenshot_layout);
		removeFirst.performClick();
		assertEquals(2, grid.getAdapter().getCount());

		bug.findViewById(R.id.bug_report_send_button).performClick();
		Intent mail = CoreShellTest.next().getParcelableExtra(Intent.EXTRA_INTENT);
		ArrayList<?> streams = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(3, streams.size());
		assertEquals(shot, streams.get(2));
	}

	/** The Rules page after the Locator was seeded with the given last position, as at a start. */
	private static Activity rulesAt(double lat, double lon) {
		SettingsManager.getInstance().setDouble("SettingsLocatorLastLat", lat);
		SettingsManager.getInstance().setDouble("SettingsLocatorLastLon", lon);
		HUDWAYApp.settingsManager = new Locator(RuntimeEnvironment.getApplication(), SettingsManager.getInstance());
		SharedHolder.instance = HUDWAYApp.settingsManager;
		return Robolectric.buildActivity(RulesPageActivity.class).setup().get();
	}

	private static PurchaseRecord paidRecord() throws JSONException {
		PurchaseRecord record = new PurchaseRecord();
		record.name = "sku_pro_mode_enabled";
		record.transactionData = new IabPurchase("inapp", "{\"productId\":\"sku_pro_mode_enabled\"}", "");
		return record;
	}

	private static File png(Activity activity) throws Exception {
		File file = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
