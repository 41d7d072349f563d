package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.BugReportPage.BugReportPageActivity;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.Controllers.RatePage.RatePageFragment;
import com.EVLARIX.HUDWAY.Controllers.RulesPage.RulesPageActivity;
import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;
import com.EVLARIX.HUDWAY.Controllers.WhatsNewPage.WhatsNewPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import unnamed.FreeUserState;
import unnamed.NavigationUnits;
import unnamed.ScreenLockHelper;
import unnamed.SettingsManager;

/** The Settings page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	/** Opens the Settings page from the left menu. */
	static SettingsPageFragment openSettings(CentralActivity central) {
		CoreShellTest.tapMenuRow(central, (ListView) central.findViewById(R.id.menu_list_view), 4);
		return StageJobsTest.top(central, SettingsPageFragment.class);
	}

	static void tapRow(SettingsPageFragment page, int listId, int row) {
		ListView list = page.getView().findViewById(listId);
		list.performItemClick(list, row, row);
		AppDriver.waitUntil(() -> false, 50);
	}

	/** Picks an entry of the single-choice dialog the row opened. */
	static void choose(int index) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		AppDriver.waitUntil(() -> false, 50);
	}

	static int setting(String key) {
		return SettingsManager.getInstance().getInt(key);
	}

	@Test
	public void rowsWriteTheirKeysAndAreAppliedAfterRestart() throws Exception {
		CentralActivity central = StageJobsTest.central();
		SettingsPageFragment page = openSettings(central);
		String[] units = central.getResources().getStringArray(R.array.Propertys_propertyValuesSettingsPropTypeSpeedUnits);
		String[] voice = central.getResources().getStringArray(R.array.Propertys_propertyValuesSettingsPropTypeVoiceAssistantLevel);
		tapRow(page, R.id.settings_list, 0);
		choose(1);
		tapRow(page, R.id.settings_list, 1);
		choose(1);
		tapRow(page, R.id.settings_voice_list, 0);
		choose(voice.length - 1);
		tapRow(page, R.id.settings_maps_list, 2);
		assertEquals(2, setting("SettingsMapServiceKey"));
		tapRow(page, R.id.settings_maps_list, 0);
		tapRow(page, R.id.settings_map_type_list, 0);
		choose(1);
		assertEquals(1, setting("SettingsNavigationDistanceUnitKey"));
		assertEquals(1, setting("SettingsAutoLockKey"));
		assertEquals(voice.length - 1, setting("SettingsVoiceAssistantDetailLevelKey"));
		assertEquals(0, setting("SettingsMapServiceKey"));
		assertEquals(1, setting("SettingsMapTypeKey"));
		List<String> shown = AppDriver.texts(page.getView());
		assertTrue(shown.toString(), shown.contains(units[1]) && shown.contains(voice[voice.length - 1]));
		assertTrue(shown.contains(central.getString(R.string.Map_mapTypeSatellite_Google_Android)));

		LoginJobsTest.restart();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		assertEquals(1, NavigationUnits.getDistanceUnit());
		assertEquals(1, setting("SettingsMapTypeKey"));
		AppDriver.launch();
		Activity next = AppDriver.follow();
		if (next instanceof WhatsNewPageActivity) {
			next.findViewById(R.id.close_button).performClick();
			next = AppDriver.follow();
		}
		CentralActivity again = (CentralActivity) next;
		ScreenLockHelper.apply(again);
		assertTrue((again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		shown = AppDriver.texts(openSettings(again).getView());
		assertTrue(shown.toString(), shown.contains(units[1]) && shown.contains(voice[voice.length - 1]));
		assertTrue(shown.contains(central.getString(R.string.Map_mapTypeSatellite_Google_Android)));
	}

	@Test
	public void clearMapCacheAndResetGuideHints() throws Exception {
		CentralActivity central = StageJobsTest.central();
		SettingsPageFragment page = openSettings(central);
		File tile = new File(OpenStreetMapTileProviderConstants.TILE_PATH_BASE, "Mapnik/3/4/2.png.tile");
		tile.getParentFile().mkdirs();
		assertTrue(tile.createNewFile());
		tapRow(page, R.id.settings_remove_list, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.waitUntil(() -> !tile.exists(), 10000));

		SettingsManager.getInstance().setBoolean("SettingsAlreadyShowUIHUDGuide", true);
		SettingsManager.getInstance().setBoolean("SettingsAlreadyShowUICreateRouteGuide", true);
		tapRow(page, R.id.additional_settings_list, 1);
		AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(central.getString(R.string.SettingsController_guide_alert_message), String.valueOf(shadowOf(guide).getMessage()));
		guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil(() -> false, 50);
		assertFalse(SettingsManager.getInstance().getBoolean("SettingsAlreadyShowUIHUDGuide"));
		assertFalse(SettingsManager.getInstance().getBoolean("SettingsAlreadyShowUICreateRouteGuide"));
	}

	@Test
	public void menuRowsAndSubscriptionsNeedingLogin() throws Exception {
		CentralActivity central = StageJobsTest.central();
		SettingsPageFragment page = openSettings(central);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		tapRow(page, R.id.additional_settings_list, 0);
		assertEquals(BugReportPageActivity.class.getName(), CoreShellTest.next().getComponent().getClassName());
		tapRow(page, R.id.additional_settings_list, 3);
		assertEquals(RulesPageActivity.class.getName(), CoreShellTest.next().getComponent().getClassName());

		HUDWAYApp.locationHolder.setUser(new FreeUserState());
		tapRow(page, R.id.settings_subscriptions_list, 1);
		AlertDialog loginNeeded = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(central.getString(R.string.SettingsController_need_login_alert_message), shadowOf(loginNeeded).getMessage().toString());
		loginNeeded.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginPageActivity.class.getName(), CoreShellTest.next().getComponent().getClassName());

		HUDWAYApp.locationHolder.setUser(LoginJobsTest.registeredAccount("Subscriber"));
		tapRow(page, R.id.settings_subscriptions_list, 1);
		assertEquals(StorePageActivty.class.getName(), CoreShellTest.next().getComponent().getClassName());

		tapRow(page, R.id.additional_settings_list, 2);
		StageJobsTest.top(central, RatePageFragment.class);
	}
}
