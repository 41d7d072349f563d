package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.BugReportPage.BugReportPageActivity;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.RulesPage.RulesPageActivity;
import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.Splash.SplashActivity;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;
import com.EVLARIX.HUDWAY.Controllers.UserPage.UserPageFragment;
import com.EVLARIX.HUDWAY.Controllers.WhatsNewPage.WhatsNewPageActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.AuthenticatedUser;
import unnamed.LeftMenuFragment;
import unnamed.Locator;
import unnamed.LockOverlay;
import unnamed.SettingsManager;
import unnamed.SharedHolder;
import unnamed.Stage;
import unnamed.StageManager;
import unnamed.StageProperty;

/** The app shell from the start: first start, the central screen and its menu, the page stack, the overlay, rate, rules, bug report, alerts and ads. */
@RunWith(RobolectricTestRunner.class)
public class CoreShellTest {

	/** Splash, Rules, agree, the central screen with routing; a later start shows What's New once, then only the central screen. */
	@Test
	public void firstStartShowsRulesLaterStartsWhatsNewOnce() throws Exception {
		AppDriver.server();
		assertTrue(AppDriver.launch() instanceof SplashActivity);
		Activity rules = AppDriver.follow();
		assertTrue(rules instanceof RulesPageActivity);
		rules.findViewById(R.id.sign_in_activity_skip_button).performClick();
		assertTrue(rules.isFinishing());
		top((CentralActivity) AppDriver.follow(), RoutingPageFragment.class);

		restartSettings("SettingsUserIsAgreeRulesKey");
		relaunch();
		Activity news = AppDriver.follow();
		assertTrue(news instanceof WhatsNewPageActivity);
		news.findViewById(R.id.close_button).performClick();
		assertTrue(AppDriver.follow() instanceof CentralActivity);

		restartSettings("SettingsUpdate_1.0_Key");
		relaunch();
		assertTrue(AppDriver.follow() instanceof CentralActivity);
	}

	/** The left menu's rows open their pages after the menu closes; the open page's row is highlighted; routing has the right menu. */
	@Test
	public void leftMenuOpensPagesAndHighlightsTheOpenOne() throws Exception {
		CentralActivity central = central();
		LeftMenuFragment menu = CentralActivity.getMenuFragment(central);
		ListView rows = (ListView) central.findViewById(R.id.menu_list_view);
		ListView user = (ListView) central.findViewById(R.id.menu_user_list_view);

		tapMenuRow(central, rows, 3);
		assertFalse(central.getSlidingMenu().isMenuShowing());
		top(central, StagesPageFragment.class);
		central.showMenuAction(null);
		assertTrue(highlighted(menu.menuAdapter.getView(3, null, rows)));
		assertFalse(highlighted(menu.menuAdapter.getView(4, null, rows)));

		tapMenuRow(central, rows, 4);
		top(central, SettingsPageFragment.class);
		central.showMenuAction(null);
		assertTrue(highlighted(menu.menuAdapter.getView(4, null, rows)));
		central.showMenuAction(null);

		tapMenuRow(central, rows, 1);
		top(central, RoutingPageFragment.class);
		central.showRightMapMenuAction(null);
		assertTrue(central.getSlidingMenu().isSecondaryMenuShowing());
		central.getSlidingMenu().toggle();

		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		tapMenuRow(central, user, 0);
		assertEquals(LoginPageActivity.class.getName(), next().getComponent().getClassName());

		HUDWAYApp.locationHolder.setUser(new AuthenticatedUser());
		ShadowDialog.reset();
		boolean[] fetched = new boolean[1];
		HUDWAYApp.locationHolder.addObserver((o, key) -> fetched[0] = true);
		tapMenuRow(central, user, 0);
		top(central, UserPageFragment.class);
		// its profile fetch answers with the user or an error alert; the page must still be open then
		assertTrue(AppDriver.waitUntil(() -> fetched[0] || ShadowDialog.getLatestDialog() != null, 10000));
		central.showMenuAction(null);
		assertTrue(highlighted(menu.userAdapter.getView(0, null, user)));
		assertFalse(highlighted(menu.menuAdapter.getView(4, null, rows)));

		central.findViewById(R.id.left_menu_rate_button).performClick();
		top(central, RatePageFragment.class);
		assertFalse(central.getSlidingMenu().isMenuShowing());
	}

	/** A page pushed on top closes with its back button and with the back key; back on the last page asks to exit, and yes closes the app. */
	@Test
	public void backClosesTopPageThenAsksToExit() throws Exception {
		CentralActivity central = central();
		Stage stage = new Stage();
		((StageProperty) stage.properties.getProperty(0)).value = "Core stack";
		StageManager.getInstance().saveStage(stage);
		ListView rows = (ListView) central.findViewById(R.id.menu_list_view);
		tapMenuRow(central, rows, 3);
		StagesPageFragment stages = top(central, StagesPageFragment.class);
		ListView list = (ListView) stages.getView().findViewById(R.id.stages_list_view);
		assertTrue(AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
		list.performItemClick(list, 0, 0);
		top(central, StagePageFragment.class);
		assertEquals(2, central.fragments.size());
		central.barLayout.findViewById(R.id.back_button).performClick();
		top(central, StagesPageFragment.class);
		assertEquals(1, central.fragments.size());

		assertTrue(AppDriver.waitUntil(() -> !central.getNavigator().overlayShown, 10000));
		ListView shown = (ListView) top(central, StagesPageFragment.class).getView().findViewById(R.id.stages_list_view);
		assertTrue(AppDriver.waitUntil(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > 0, 10000));
		shown.performItemClick(shown, 0, 0);
		top(central, StagePageFragment.class);
		central.onBackPressed();
		top(central, StagesPageFragment.class);
		assertEquals(1, central.fragments.size());
		assertNull(ShadowDialog.getLatestDialog());

		assertTrue(AppDriver.waitUntil(() -> !central.getNavigator().overlayShown, 10000));
		central.onBackPressed();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		yes(exit);
		assertTrue(central.isFinishing());
	}

	/** The overlay blocks back, shows a message and progress, offers cancel after a delay, hides after its toast, warns of a bad connection. */
	@Test
	public void lockOverlayMessageProgressCancelToastAndBadConnection() throws Exception {
		CentralActivity central = central();
		LockOverlay overlay = central.getNavigator();
		View lock = central.findViewById(R.id.lock_display_message_text_view);
		boolean[] cancelled = new boolean[1];

		overlay.showMessageResource(R.string.Localizable_loading_progress_label);
		overlay.setProgress(30f, 120f);
		overlay.setOnCancelListener(() -> cancelled[0] = true);
		assertEquals(central.getString(R.string.Localizable_loading_progress_label), overlay.getMessage());
		assertTrue(lock.isShown());
		central.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		View cancel = central.findViewById(R.id.lock_display_cancel_button);
		assertTrue(AppDriver.waitUntil(() -> cancel.getVisibility() == View.VISIBLE, 10000));
		cancel.performClick();
		yes((AlertDialog) ShadowDialog.getLatestDialog());
		assertTrue(cancelled[0]);

		overlay.showToastResource(R.string.Alerts_close_alert_button);
		assertEquals(central.getString(R.string.Alerts_close_alert_button), ShadowToast.getTextOfLatestToast());
		assertTrue(AppDriver.waitUntil(() -> !overlay.overlayShown && !lock.isShown(), 10000));

		overlay.showTimedMessage(R.string.RoutingController_lock_alert_get_geo_tracks, R.string.Network_bad_internet_connection_description, 14);
		String warning = central.getString(R.string.Network_bad_internet_connection_description);
		assertTrue(AppDriver.waitUntil(() -> warning.equals(ShadowToast.getTextOfLatestToast()), 20000));
	}

	/** Rate page, 1-3 stars mail the collected log, 4-5 open the store. */
	@Test
	public void ratePageMailsLowRatingsAndSendsHighOnesToTheStore() throws Exception {
		CentralActivity central = central();
		central.showMenuAction(null);
		central.findViewById(R.id.left_menu_rate_button).performClick();
		RatePageFragment rate = top(central, RatePageFragment.class);

		rate.getView().findViewById(R.id.image_star_2).performClick();
		rate.getView().findViewById(R.id.button).performClick();
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		ArrayList<?> logs = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertTrue(logs.get(0).toString().endsWith("applog.log"));
		assertFalse(central.getNavigator().overlayShown);
		assertEquals(2, SettingsManager.getInstance().getInt("SettingsUserSavingAppRatingKey"));

		rate.getView().findViewById(R.id.image_star_5).performClick();
		rate.getView().findViewById(R.id.button).performClick();
		Intent store = next();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + central.getPackageName(), store.getDataString());
	}

	/** From Settings, the Rules open again only to be read, and the bug report mails device info and logs. */
	@Test
	public void settingsReopensRulesAndSendsABugReport() throws Exception {
		CentralActivity central = central();
		tapMenuRow(central, (ListView) central.findViewById(R.id.menu_list_view), 4);
		SettingsPageFragment settings = top(central, SettingsPageFragment.class);
		ListView additional = (ListView) settings.getView().findViewById(R.id.additional_settings_list);

		additional.performItemClick(additional, 3, 3);
		Activity rules = AppDriver.follow();
		assertTrue(rules instanceof RulesPageActivity);
		rules.findViewById(R.id.sign_in_activity_skip_button).performClick();
		assertTrue(rules.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		additional.performItemClick(additional, 0, 0);
		BugReportPageActivity bug = (BugReportPageActivity) AppDriver.follow();
		bug.findViewById(R.id.bug_report_send_button).performClick();
		Intent chooser = next();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(android.os.Build.MODEL));
		ArrayList<?> logs = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertTrue(logs.get(0).toString().endsWith("applog.log"));
		assertTrue(logs.get(1).toString().endsWith("crashlog.log"));
	}

	/** The bad-geolocation alert shows once on a GPS-only device; the banner shows for a user who has not paid. */
	@Test
	public void badGeolocationAlertOnceAndAdBannerForUnpaidUser() throws Exception {
		AppDriver.server();
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(locations).removeProvider(LocationManager.NETWORK_PROVIDER);
		HUDWAYApp.settingsManager = new Locator(RuntimeEnvironment.getApplication(), SettingsManager.getInstance());
		SharedHolder.instance = HUDWAYApp.settingsManager;

		CentralActivity central = Robolectric.buildActivity(CentralActivity.class).setup().get();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		yes(alert);
		assertTrue(SettingsManager.getInstance().getBoolean("SettingsBadGeoLocationShowAlertKey"));
		ViewGroup ads = (ViewGroup) central.findViewById(R.id.ads_layout);
		assertTrue(ads.getChildAt(0) instanceof AdView);

		ShadowDialog.reset();
		Robolectric.buildActivity(CentralActivity.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** Starts the app from its launcher and agrees to the rules; the Login page the routing page opens for nobody logged in is let be. */
	static CentralActivity central() throws Exception {
		AppDriver.server();
		AppDriver.launch();
		Activity next = AppDriver.follow();
		if (next instanceof RulesPageActivity) {
			next.findViewById(R.id.sign_in_activity_skip_button).performClick();
			next = AppDriver.follow();
		}
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return (CentralActivity) next;
	}

	/** The page on top of the page stack once it is of the given class and has its view. */
	static <T extends Fragment> T top(CentralActivity central, Class<T> page) {
		assertTrue(page.getSimpleName(), AppDriver.waitUntil(() -> !central.fragments.isEmpty()
				&& page.isInstance(central.fragments.get(central.fragments.size() - 1))
				&& ((Fragment) central.fragments.get(central.fragments.size() - 1)).getView() != null, 10000));
		return page.cast(central.fragments.get(central.fragments.size() - 1));
	}

	/** Opens the left menu with its button, then taps the row, as the user does. */
	static void tapMenuRow(CentralActivity central, ListView list, int row) {
		if (!central.getSlidingMenu().isMenuShowing()) {
			central.showMenuAction(null);
		}
		list.performItemClick(list, row, row);
		AppDriver.waitUntil(() -> false, 50);
	}

	static boolean highlighted(View row) {
		int selected = row.getResources().getColor(R.color.left_menu_row_background_selected);
		int userSelected = row.getResources().getColor(R.color.left_menu_user_row_background_selected);
		int color = ((ColorDrawable) row.getBackground()).getColor();
		return color == selected || color == userSelected;
	}

	/** Taps the dialog's positive button and lets its message run. */
	static void yes(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil(() -> false, 50);
	}

	/** The next activity the app asks to start. */
	static Intent next() {
		Intent[] next = new Intent[1];
		assertTrue(AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
		return next[0];
	}

	/** Waits for the setting to reach the database, then reads the settings from it again, as a new start does. */
	static void restartSettings(String key) {
		assertTrue(AppDriver.waitUntil(() -> "true".equals(stored(key)), 10000));
		SettingsManager.getInstance().loadFromDatabase();
	}

	/** Starts the launcher again; the Login page that the routing page opened for nobody logged in is let be. */
	static void relaunch() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		AppDriver.launch();
	}

	static String stored(String key) {
		try (Cursor c = HUDWAYApp.database.database.rawQuery("select value from setting where name=?", new String[] { key })) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}
}
