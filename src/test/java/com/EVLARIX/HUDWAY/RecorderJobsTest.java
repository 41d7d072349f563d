package com.EVLARIX.HUDWAY;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.FakeLocator.FakeLocatorActivity;
import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;
import com.EVLARIX.HUDWAY.View.UICommon.FakeLocatorView;
import com.EVLARIX.HUDWAY.View.UIGPSStatus.UIGPSStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import unnamed.SettingsManager;
import unnamed.SharedHolder;
import unnamed.SimulatedLocationProvider;
import unnamed.StageManager;
import unnamed.TelemetryItem;
import unnamed.TelemetryStore;
import unnamed.TrackManager;

/** Free track recording from the Stages page, the GPS status icon and the fake locator. */
@RunWith(RobolectricTestRunner.class)
public class RecorderJobsTest {

	@org.junit.After
	public void stopService() {
		TravelFixtures.stopService();
	}

	/** Opens the recorder the way the Stages page's add dialog does. */
	private static TrackRecorderPageActivity openRecorder() throws Exception {
		AppDriver.server();
		Activity central = Robolectric.buildActivity(CentralActivity.class).setup().get();
		HUDWAYApp.appEvents.open(null, StagesPageFragment.class);
		AppDriver.waitUntil(() -> false, 300);
		StagesPageFragment stages = (StagesPageFragment) central.getFragmentManager().getFragments().stream()
				.filter(f -> f instanceof StagesPageFragment).findFirst().get();
		StagesPageFragment.onAddStageClicked(stages, null);
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		items.performItemClick(items.getChildAt(0), 0, 0);
		return (TrackRecorderPageActivity) AppDriver.follow();
	}

	private static void record(TrackRecorderPageActivity recorder, TravelFixtures.ShadowLocationManagerRef gps, int count) {
		List<double[]> route = TravelFixtures.route();
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			gps.fix(route.get(i)[0], route.get(i)[1], 10f, 0f, 5f);
			AppDriver.waitUntil(() -> false, 40);
			TravelFixtures.runServices();
		}
	}

	/** Fixes and speed telemetry land in the database, distance and speed update, finish saves a new stage with the recording's length as its Time and opens it. */
	@Test
	public void recordingSavesANewStageAndOpensIt() throws Exception {
		TravelFixtures.ShadowLocationManagerRef gps = TravelFixtures.gps();
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		TrackRecorderPageActivity recorder = openRecorder();
		long begin = SystemClock.elapsedRealtime();
		record(recorder, gps, 15);
		long length = SystemClock.elapsedRealtime() - begin;
		int trackId = TrackRecorderPageActivity.getRecordingStage(recorder).trackId;
		assertEquals("36", ((TextView) recorder.findViewById(R.id.track_recording_activity_speed_value)).getText().toString());
		assertTrue(((TextView) recorder.findViewById(R.id.track_recording_activity_distance_value)).getText().length() > 0);
		assertTrue(TrackManager.getInstance().loadTrackFull(trackId).getPoints().size() >= 11);
		recorder.finishAction(null);
		TravelFixtures.runServices();
		assertTrue(AppDriver.waitUntil(() -> {
			android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return next != null && next.getComponent().getClassName().endsWith("NewStagePageActivity");
		}, 10000));
		assertNotNull(StageManager.getInstance().loadStage(TrackRecorderPageActivity.getStage(recorder).stageId));
		assertTrue(TrackManager.getInstance().loadTrackFull(trackId).getPoints().size() > 11);
		assertFalse(TrackManager.getInstance().loadTrackFull(trackId).telemetry.get("TelemetryDataTypeGPSSpeed").isEmpty());
		long time = TrackManager.getInstance().loadTrackFull(trackId).properties.getProperty(3).getDate().getTime();
		assertTrue(time + " of " + length, time > length / 2 && time <= length);
		// The stopped service's worker thread ends with it.
		assertTrue(AppDriver.waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> !before.contains(t) && t.getName().equals("TrackRecorderServiceThread")), 5000));
	}

	/** The stored average speed weighs each speed by the time since the sample before it. */
	@Test
	public void averageSpeedWeighsEachSampleByItsInterval() {
		List<TelemetryItem> samples = new ArrayList<>();
		long[] at = {0, 1000, 11000};
		double[] speed = {10, 10, 30};
		for (int i = 0; i < at.length; i++) {
			TelemetryItem item = new TelemetryItem();
			item.time = new Date(1_700_000_000_000L + at[i]);
			item.value = speed[i];
			samples.add(item);
		}
		assertEquals((10 * 1 + 30 * 10) / 11.0, TelemetryStore.computeSpeedStats(samples).averageValue, 1e-9);
	}

	/** Cancel asks, then deletes the new stage. */
	@Test
	public void cancelDeletesTheRecordedStage() throws Exception {
		TravelFixtures.ShadowLocationManagerRef gps = TravelFixtures.gps();
		TrackRecorderPageActivity recorder = openRecorder();
		record(recorder, gps, 3);
		int stageId = TrackRecorderPageActivity.getStage(recorder).stageId;
		assertNotNull(StageManager.getInstance().loadStage(stageId));
		recorder.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.waitUntil(() -> recorder.isFinishing(), 5000));
		assertNull(StageManager.getInstance().loadStage(stageId));
	}

	/** The GPS status icon follows the fix accuracy. */
	@Test
	public void gpsIconFollowsAccuracy() throws Exception {
		TravelFixtures.ShadowLocationManagerRef gps = TravelFixtures.gps();
		TrackRecorderPageActivity recorder = openRecorder();
		ImageView icon = recorder.findViewById(R.id.gps_status);
		gps.fix(55.75, 37.6, 0f, 0f, 5f);
		AppDriver.waitUntil(() -> false, 100);
		int good = shadowOf(icon.getDrawable()).getCreatedFromResId();
		gps.fix(55.7501, 37.6, 0f, 0f, 900f);
		AppDriver.waitUntil(() -> false, 100);
		int bad = shadowOf(icon.getDrawable()).getCreatedFromResId();
		assertNotEquals(good, bad);
	}

	/** The fake locator's activity shows its console overlay and the provider replays its positions. */
	@Test
	public void fakeLocatorShowsItsConsoleAndReplaysPositions() throws Exception {
		List<Location> positions = new ArrayList<>();
		for (double[] p : TravelFixtures.route()) {
			Location l = new Location("fake");
			l.setLatitude(p[0]);
			l.setLongitude(p[1]);
			positions.add(l);
		}
		SimulatedLocationProvider fake = new SimulatedLocationProvider(RuntimeEnvironment.getApplication(), SettingsManager.getInstance(), positions, 1000);
		HUDWAYApp.settingsManager = fake;
		SharedHolder.instance = fake;
		HUDWAYApp.fakeLocatorView = new FakeLocatorView(RuntimeEnvironment.getApplication());
		HUDWAYApp.fakeLocatorView.consoleView.setVisibility(android.view.View.GONE);
		Activity activity = Robolectric.buildActivity(FakeLocatorActivity.class).setup().get();
		assertEquals(android.view.View.VISIBLE, HUDWAYApp.fakeLocatorView.consoleView.getVisibility());
		assertTrue(activity.isFinishing());
		fake.skipToNext();
		fake.skipToNext();
		assertEquals(positions.get(1).getLatitude(), fake.getLocation().getLatitude(), 1e-9);
	}
}
