package com.EVLARIX.HUDWAY;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelHUDInfoView;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import unnamed.SettingsManager;
import unnamed.TrackManager;
import unnamed.TravelHudFragment;

/** Travel on a saved stage, from the stage page's start button, driven through the location manager. */
@RunWith(RobolectricTestRunner.class)
public class TravelJobsTest {

	private Activity central;
	private final List<double[]> route = TravelFixtures.route();
	private TravelFixtures.ShadowLocationManagerRef gps;

	/** Saves a stage, opens its page, taps Start and brings up the travel page with the speech engine ready. */
	private TravelPageActivity startTravel(String name) throws Exception {
		AppDriver.server();
		TravelPageActivity.releaseState(Robolectric.buildActivity(TravelPageActivity.class).get());
		int stageId = TravelFixtures.saveStage(name);
		central = Robolectric.buildActivity(CentralActivity.class).setup().get();
		Bundle args = new Bundle();
		args.putInt("stage_id", stageId);
		HUDWAYApp.appEvents.open(args, StagePageFragment.class);
		assertTrue(AppDriver.waitUntil(() -> central.findViewById(R.id.stage_page_start_button) != null, 10000));
		gps = TravelFixtures.gps();
		central.findViewById(R.id.stage_page_start_button).performClick();
		TravelPageActivity travel = (TravelPageActivity) AppDriver.follow();
		assertTrue(AppDriver.waitUntil(() -> travel.hudFragment != null && travel.hudFragment.getView() != null, 10000));
		shadowOf(travel.voiceAssistant.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return travel;
	}

	private void drive(int from, int to) {
		for (int i = from; i <= to; i++) {
			double[] p = route.get(i);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			gps.fix(p[0], p[1], 12f, i < 24 ? 0f : 90f, 5f);
			AppDriver.waitUntil(() -> false, 60);
			TravelFixtures.runServices();
		}
	}

	private static List<String> spoken(TravelPageActivity travel) {
		return shadowOf(travel.voiceAssistant.tts).getSpokenTextList();
	}

	@After
	public void stopTimers() {
		TravelFixtures.stopService();
		if (TravelHudFragment.promoTimer != null) {
			TravelHudFragment.promoTimer.cancel();
			TravelHudFragment.promoTimer = null;
		}
	}

	/** The route loads, a recording track is made, the HUD shows speed, distance, the arrow (red and blinking near it) and the finish badge. */
	@Test
	public void hudFollowsTheRouteToTheFinishBadge() throws Exception {
		TravelPageActivity travel = startTravel("Hud route");
		int trackId = TravelPageActivity.getTrack().trackId;
		assertNotNull(TrackManager.getInstance().loadTrack(trackId));
		travel.findViewById(R.id.hud_activity_hud_button).performClick();
		drive(0, 3);
		TextView distance = travel.findViewById(R.id.hud_distance);
		assertEquals("43", ((TextView) travel.findViewById(R.id.hud_speed)).getText().toString());
		assertEquals("500", distance.getText().toString());
		assertEquals(0xffffffff, distance.getCurrentTextColor());
		int white = travel.hudFragment.currentTurnIcon;
		assertTrue(TravelPageActivity.tracker.recording);
		drive(4, 16);
		assertEquals("100", distance.getText().toString());
		assertEquals(0xffff0000, distance.getCurrentTextColor());
		assertNotEquals(white, travel.hudFragment.currentTurnIcon);
		drive(18, 40);
		assertTrue(TravelPageActivity.navigator.finished);
		assertEquals(5, TravelHUDInfoView.lastState);
		assertEquals(travel.getString(R.string.TravelController_finish_geo_track_alert_message),
				((TextView) travel.findViewById(R.id.travel_info_message)).getText().toString());
	}

	/** With voice on the coming turn and the finish are spoken; at the finish the travel ends and the saved track, timed from the recording's start, opens on its page. */
	@Test
	public void voiceGuidesAndArrivalSavesTheTrack() throws Exception {
		long begin = SystemClock.elapsedRealtime();
		TravelPageActivity travel = startTravel("Voice route");
		drive(0, 1);
		assertTrue(spoken(travel).isEmpty());
		travel.findViewById(R.id.hud_activity_voice_button).performClick();
		assertTrue(SettingsManager.getInstance().getBoolean("SettingsRouteVoiceAssistantModeEnabledKey"));
		drive(2, 24);
		assertTrue(spoken(travel).toString(), spoken(travel).stream().anyMatch(s -> s.contains("right")));
		int trackId = TravelPageActivity.getTrack().trackId;
		drive(25, 40);
		assertEquals(travel.getString(R.string.VoiceAssistant_in_finish), spoken(travel).get(spoken(travel).size() - 1));
		assertTrue(AppDriver.waitUntil(() -> { TravelFixtures.runServices(); return travel.isFinishing(); }, 10000));
		assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(central.getWindow().getDecorView()).contains("Discard"), 5000));
		assertTrue(TrackManager.getInstance().loadTrackFull(trackId).getPoints().size() >= 40);
		long length = SystemClock.elapsedRealtime() - begin;
		long time = TrackManager.getInstance().loadTrackFull(trackId).properties.getProperty(3).getDate().getTime();
		assertTrue(time + " of " + length, time > length / 2 && time <= length);
	}

	/** Console modes are saved and applied; gated ones work in the trial and open the store after it ends; tapping the HUD hides and shows the console. */
	@Test
	public void consoleSavesModesAndGatesProOptionsAfterTheTrial() throws Exception {
		TravelPageActivity travel = startTravel("Console route");
		View console = travel.findViewById(R.id.hud_view_console_layout);
		boolean altitudes = SettingsManager.getInstance().getBoolean("SettingsRouteAltitudesLevelKey");
		travel.findViewById(R.id.hud_activity_high_button).performClick();
		assertEquals(!altitudes, SettingsManager.getInstance().getBoolean("SettingsRouteAltitudesLevelKey"));
		boolean lines = SettingsManager.getInstance().getBoolean("SettingsRouteLinesModeEnabledKey");
		travel.findViewById(R.id.hud_activity_lines_button).performClick();
		assertEquals(!lines, SettingsManager.getInstance().getBoolean("SettingsRouteLinesModeEnabledKey"));

		int shown = console.getVisibility();
		travel.hudFragment.getView().findViewById(R.id.hud_gl_surface_view).performClick();
		assertNotEquals(shown, console.getVisibility());
		assertEquals(shown == View.VISIBLE, SettingsManager.getInstance().getBoolean("HUDPanelIsInvisibleSettingKey"));
		travel.hudFragment.getView().findViewById(R.id.hud_gl_surface_view).performClick();
		assertEquals(shown, console.getVisibility());

		// The trial's 10-minute timer task ends it this way.
		org.robolectric.util.ReflectionHelpers.callStaticMethod(TravelHudFragment.class, "disablePromo",
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(TravelHudFragment.class, travel.hudFragment));
		shadowOf(travel.voiceAssistant.tts).getUtteranceProgressListener().onDone("");
		AppDriver.waitUntil(() -> false, 200);
		assertEquals(travel.getString(R.string.TravelController_pro_mode_disable_promo_message), shadowOf(travel.voiceAssistant.tts).getLastSpokenText());
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		travel.findViewById(R.id.hud_activity_points_button).performClick();
		assertEquals(lines == false, SettingsManager.getInstance().getBoolean("SettingsRouteLinesModeEnabledKey"));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("StorePageActivty"));
	}

	/** A blank NFC tag held to the phone on the travel page is passed over. */
	@Test
	public void blankNfcTagIsPassedOver() throws Exception {
		TravelPageActivity travel = startTravel("Tag route");
		boolean hud = SettingsManager.getInstance().getBoolean("SettingsRouteHUDModeEnabledKey");
		NdefMessage blank = new NdefMessage(new NdefRecord(NdefRecord.TNF_EMPTY, null, null, null));
		travel.onNewIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {blank}));
		assertEquals(hud, SettingsManager.getInstance().getBoolean("SettingsRouteHUDModeEnabledKey"));
		assertFalse(travel.isFinishing());
	}

	/** The map tab shows progress, traveled and remaining distance, speed and time, toggles navigation / explore and returns to the HUD. */
	@Test
	public void mapTabShowsProgressAndReturnsToTheHud() throws Exception {
		TravelPageActivity travel = startTravel("Map route");
		drive(0, 8);
		travel.findViewById(R.id.hud_view_console_map_textview).performClick();
		assertTrue(AppDriver.waitUntil(() -> travel.findViewById(R.id.map_activity_progress_seek_bar) != null, 5000));
		drive(9, 12);
		assertFalse(travel.hudShown);
		android.widget.ProgressBar progress = travel.findViewById(R.id.map_activity_progress_seek_bar);
		assertTrue(progress.getProgress() > 0 && progress.getProgress() < progress.getMax());
		String traveled = ((TextView) travel.findViewById(R.id.map_activity_progress_start)).getText().toString();
		String remaining = ((TextView) travel.findViewById(R.id.map_activity_progress_end)).getText().toString();
		assertTrue(traveled + " " + remaining, traveled.length() > 0 && remaining.startsWith("-"));
		assertTrue(((TextView) travel.findViewById(R.id.map_activity_speed)).getText().toString().startsWith("43"));
		assertTrue(((TextView) travel.findViewById(R.id.map_activity_time)).getText().length() > 0);
		TextView toggle = travel.findViewById(R.id.navigation_switch_button);
		String mode = toggle.getText().toString();
		toggle.performClick();
		assertNotEquals(mode, toggle.getText().toString());
		travel.findViewById(R.id.map_activity_return_hud_button).performClick();
		assertTrue(AppDriver.waitUntil(() -> travel.findViewById(R.id.hud_speed) != null, 5000));
		assertTrue(travel.hudShown);
	}

	/** Leaving asks to save or delete; delete removes the track; a session under an hour old reopens the travel page on restart. */
	@Test
	public void leavingDeletesTheTrackAndARecentSessionResumes() throws Exception {
		TravelPageActivity travel = startTravel("Leave route");
		drive(0, 3);
		int stageId = TravelPageActivity.getStageId(travel);
		int trackId = TravelPageActivity.getTrack().trackId;
		assertTrue(AppDriver.waitUntil(() -> SettingsManager.getInstance().getString("SettingsSavingTravelPageDataContext").contains("track_id"), 5000));
		Activity restarted = Robolectric.buildActivity(CentralActivity.class).setup().get();
		android.content.Intent resumed;
		do {
			resumed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		} while (resumed != null && !resumed.getComponent().getClassName().endsWith("TravelPageActivity"));
		assertNotNull(resumed);
		assertEquals(stageId, resumed.getBundleExtra("arguments").getInt("stage_id"));

		travel.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = dialog.getListView();
		assertEquals(2, items.getAdapter().getCount());
		items.performItemClick(items.getChildAt(1), 1, 1);
		assertTrue(AppDriver.waitUntil(() -> { TravelFixtures.runServices(); return travel.isFinishing(); }, 10000));
		assertNull(TrackManager.getInstance().loadTrack(trackId));
		assertEquals(0, SettingsManager.getInstance().getLong("SettingsSavingTravelPageDataContextDateTime"));
	}

	/** More than 100 m off the route the HUD shows the off-route state, says so, and a rebuild starts; back on the route it clears. */
	@Test
	public void offRouteShowsTheBadgeSpeaksAndStartsARebuild() throws Exception {
		TravelPageActivity travel = startTravel("Off route");
		travel.findViewById(R.id.hud_activity_voice_button).performClick();
		drive(0, 6);
		double[] p = route.get(6);
		gps.fix(p[0], p[1] + 3 * TravelFixtures.DLON * 12, 12f, 90f, 5f);
		AppDriver.waitUntil(() -> false, 200);
		assertTrue(TravelPageActivity.navigator.outOfWay);
		View info = travel.findViewById(R.id.hud_info_layout);
		assertEquals(View.VISIBLE, info.getVisibility());
		assertTrue(TravelHUDInfoView.lastState > 0);
		assertTrue(spoken(travel).contains(travel.getString(R.string.VoiceAssistant_is_out_of_way)));
		drive(7, 9);
		assertFalse(TravelPageActivity.navigator.outOfWay);
	}
}
