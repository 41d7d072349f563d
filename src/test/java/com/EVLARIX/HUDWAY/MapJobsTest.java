package com.EVLARIX.HUDWAY;

import static com.EVLARIX.HUDWAY.MapFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCursor;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapObject;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapPlacemark;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapTrack;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.NearbyPage.NearbyPageFragment;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.StageResultsPage.StageResultsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackMapPage.TrackMapPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import java.lang.reflect.Field;

import unnamed.LatLng2;
import unnamed.PointProvider;
import unnamed.Stage;
import unnamed.TravelMapFragment;

/** The maps of the app's pages, for each map provider the Settings page offers (0 Google stand-in, 1 OpenStreetMap, 2 Yandex). */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = MapZoomButtonsShadow.class)
public class MapJobsTest {

	@ParameterizedRobolectricTestRunner.Parameters(name = "provider {0}")
	public static List<Object[]> providers() {
		return Arrays.asList(new Object[] {0}, new Object[] {1}, new Object[] {2});
	}

	private final int provider;

	public MapJobsTest(int provider) {
		this.provider = provider;
	}

	@Before
	public void chooseProvider() {
		provider(provider);
	}

	/** The routing map shows the position, offers start / via / finish on a long press, pins them and fits the chosen route. */
	@Test
	public void routingMapPinsPointsAndFitsTheRoute() throws Exception {
		fix(55.75, 37.60, 0, 0);
		Activity central = central();
		UIMapContainer map = (UIMapContainer) central.findViewById(R.id.lay_stage_map);
		fix(55.751, 37.601, 0, 0);
		assertEquals(55.751, ((UIMapCursor) object(map, UIMapCommon.UIMapCursorKey)).location.getLatitude(), 1e-9);
		assertTrue(shows(map, 55.751, 37.601));
		assertTrue(keys(map).contains(UIMapCommon.UIMapStartPlacemarkKey));

		// a long press offers start, via (not with OpenStreetMap) and finish; the last is the finish
		longPress(map, 0.8f, 0.2f);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(provider == 1 ? 2 : 3, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(dialog.getListView().getCount() - 1);
		UIMapPlacemark finish = (UIMapPlacemark) object(map, UIMapCommon.UIMapFinishPlacemarkKey);
		assertTrue(finish.coordinate.latitude > 55.751 && finish.coordinate.longitude > 37.601);
		if (provider != 1) {
			longPress(map, 0.3f, 0.7f);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			assertEquals(4, keys(map).size());
		}

		if (provider == 2) {
			return; // routes of provider 2 come from the Yandex web page, which needs JavaScript (routing area)
		}
		central.findViewById(R.id.lay_stage_button).performClick();
		ListView routes = (ListView) central.findViewById(R.id.lay_stage_track_list);
		assertTrue(AppDriver.waitUntil(() -> routes.getAdapter() != null && routes.getAdapter().getCount() > 0, 10000));
		routes.performItemClick(null, 0, 0);
		UIMapTrack line = (UIMapTrack) object(map, UIMapCommon.UIMapTargetTrackKey);
		assertTrue(line.getCoordinates().size() > 1 && drawn(map, UIMapCommon.UIMapTargetTrackKey) && drawn(map, UIMapCommon.UIMapFinishPlacemarkKey));
		assertTrue(fits(map, 55.751, 37.601, finish.coordinate.latitude, finish.coordinate.longitude));
	}

	/** The stage's map page and a result's track page draw the track with start and finish pins, fitted. */
	@Test
	public void trackMapPageAndTrackPageFitTheTrack() throws Exception {
		CentralActivity central = central();
		Stage stage = StageJobsTest.recordedStage("Map stage " + provider);
		StageJobsTest.result(stage, 8);
		StagePageFragment page = StageJobsTest.openFromList(central, "Map stage " + provider);
		page.getView().findViewById(R.id.stage_page_map_button).performClick();
		TrackMapPageFragment full = StageJobsTest.top(central, TrackMapPageFragment.class);
		assertTrackShown((UIMapContainer) full.getView().findViewById(R.id.map_fargment_map));

		StageJobsTest.back(central);
		page.getView().findViewById(R.id.stage_page_results_button).performClick();
		ListView results = (ListView) StageJobsTest.top(central, StageResultsPageFragment.class).getView().findViewById(R.id.stage_results_list);
		assertTrue(AppDriver.waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0, 10000));
		results.performItemClick(results.getChildAt(0), 0, 0);
		TrackPageFragment track = StageJobsTest.top(central, TrackPageFragment.class);
		assertTrackShown((UIMapContainer) track.getView().findViewById(R.id.track_result_map));
	}

	/** The track's line, start and finish pins are on the provider's map, the pins at its ends, and the map fits it. */
	private static void assertTrackShown(UIMapContainer map) {
		AppDriver.waitUntil(() -> false, 200);
		for (String key : new String[] {UIMapCommon.UIMapTargetTrackKey, UIMapCommon.UIMapStartPlacemarkKey, UIMapCommon.UIMapFinishPlacemarkKey}) {
			assertTrue(key, drawn(map, key));
		}
		List<?> points = ((UIMapTrack) object(map, UIMapCommon.UIMapTargetTrackKey)).getCoordinates();
		assertTrue(points.size() > 1);
		double s = 90, w = 180, n = -90, e = -180;
		for (Object p : points) {
			LatLng2 point = ((PointProvider) p).getPoint();
			s = Math.min(s, point.latitude);
			n = Math.max(n, point.latitude);
			w = Math.min(w, point.longitude);
			e = Math.max(e, point.longitude);
		}
		LatLng2 last = ((PointProvider) points.get(points.size() - 1)).getPoint();
		assertEquals(last.latitude, ((UIMapPlacemark) object(map, UIMapCommon.UIMapFinishPlacemarkKey)).coordinate.latitude, 1e-9);
		assertTrue(fits(map, s, w - 0.0005, n, e + 0.0005));
	}

	/** The nearby map pins the stages, shows a pin's track on tap, opens the stage from the info window and offers "find tracks" only when zoomed in. */
	@Test
	public void nearbyMapPinsStagesShowsTrackAndOffersSearch() throws Exception {
		CentralActivity central = central();
		Stage stage = StageJobsTest.recordedStage("Nearby map " + provider);
		fix(55.751, 37.621, 0, 0);
		// Nothing in the app opens this page (see the report): it is opened directly.
		HUDWAYApp.appEvents.open(null, NearbyPageFragment.class);
		NearbyPageFragment nearby = StageJobsTest.top(central, NearbyPageFragment.class);
		UIMapContainer map = (UIMapContainer) nearby.getView().findViewById(R.id.near_map);
		String key = stage.stageId + "_" + stage.serverId;
		assertTrue(AppDriver.waitUntil(() -> drawn(map, key), 10000));
		assertTrue(shows(map, 55.751, 37.621));

		UIMapObject pin = (UIMapObject) object(map, key);
		map.getMapConnector().getDelegate().mapConnectorDidDetectTapForMapObject(map.getMapConnector(), pin);
		assertTrue(AppDriver.waitUntil(() -> drawn(map, UIMapCommon.UIMapTargetTrackKey), 10000));

		map.getMapConnector().setCenterCoordinateWithZoom(new LatLng2(55.75, 37.62), false, 6);
		assertTrue(AppDriver.waitUntil(() -> NearbyPageFragment.searchButtonHidden(nearby), 5000));
		map.getMapConnector().setCenterCoordinateWithZoom(new LatLng2(55.75, 37.62), false, 15);
		assertTrue(AppDriver.waitUntil(() -> !NearbyPageFragment.searchButtonHidden(nearby), 5000));

		map.getMapConnector().getDelegate().mapConnectorDidSelectMapObject(map.getMapConnector(), pin);
		assertEquals(stage.stageId, StagePageFragment.getStage(StageJobsTest.top(central, StagePageFragment.class)).stageId);
	}

	/** The recorder's map follows the position with its cursor and draws the recording. */
	@Test
	public void recorderMapFollowsThePositionAndDrawsTheRecording() throws Exception {
		CentralActivity central = central();
		StageJobsTest.openMyStages(central);
		central.findViewById(R.id.my_stages_add_button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		Activity recorder = AppDriver.follow();
		UIMapContainer map = (UIMapContainer) recorder.findViewById(R.id.track_recording_map);
		for (int i = 0; i < 6; i++) {
			fix(55.70 + i * 0.0005, 37.50, 10, 0);
			TravelFixtures.runServices();
		}
		assertEquals(55.7025, ((UIMapCursor) object(map, UIMapCommon.UIMapCursorKey)).location.getLatitude(), 1e-9);
		assertTrue(shows(map, 55.7025, 37.50));
		assertTrue(AppDriver.waitUntil(() -> drawn(map, UIMapCommon.UIMapTargetTrackKey), 10000));
		assertTrue(((UIMapTrack) object(map, UIMapCommon.UIMapTargetTrackKey)).getCoordinates().size() >= 2);
	}

	/** The travel map draws the light track with its pins, follows and turns with the position, and toggles navigation / explore. */
	@Test
	public void travelMapFollowsTurnsAndToggles() throws Exception {
		AppDriver.server();
		TravelPageActivity.releaseState(Robolectric.buildActivity(TravelPageActivity.class).get());
		int stageId = TravelFixtures.saveStage("Map travel " + provider);
		Activity central = Robolectric.buildActivity(CentralActivity.class).setup().get();
		Bundle args = new Bundle();
		args.putInt("stage_id", stageId);
		HUDWAYApp.appEvents.open(args, StagePageFragment.class);
		assertTrue(AppDriver.waitUntil(() -> central.findViewById(R.id.stage_page_start_button) != null, 10000));
		fix(TravelFixtures.LAT0, TravelFixtures.LON0, 12, 10);
		central.findViewById(R.id.stage_page_start_button).performClick();
		TravelPageActivity travel = (TravelPageActivity) AppDriver.follow();
		assertTrue(AppDriver.waitUntil(() -> travel.hudFragment != null && travel.hudFragment.getView() != null, 10000));
		travel.findViewById(R.id.hud_view_console_map_textview).performClick();
		assertTrue(AppDriver.waitUntil(() -> travel.findViewById(R.id.map_activity_map) != null, 5000));
		UIMapContainer map = (UIMapContainer) travel.findViewById(R.id.map_activity_map);
		List<double[]> route = TravelFixtures.route();
		for (int i = 0; i <= 30; i++) {
			fix(route.get(i)[0], route.get(i)[1], 12, i < 24 ? 10 : 90);
			TravelFixtures.runServices();
		}
		// an osmdroid map drops a turn asked for while it is still turning: the course is given again until it is taken
		int[] n = {0};
		assertTrue(AppDriver.waitUntil(() -> {
			fix(route.get(30)[0], route.get(30)[1], 12 + (++n[0] % 2), 90);
			return Math.abs(bearing(map) - 90) < 1;
		}, 10000));
		for (String key : new String[] {UIMapCommon.UIMapTargetTrackKey, UIMapCommon.UIMapStartPlacemarkKey, UIMapCommon.UIMapFinishPlacemarkKey}) {
			assertTrue(key, drawn(map, key));
		}
		// explore mode: no cursor object, the map is centred on the position and turned to the course
		assertFalse(keys(map).contains(UIMapCommon.UIMapCursorKey));
		assertTrue(shows(map, route.get(30)[0], route.get(30)[1]));

		TextView toggle = travel.findViewById(R.id.navigation_switch_button);
		toggle.performClick();
		assertTrue(keys(map).contains(UIMapCommon.UIMapCursorKey));
		assertEquals(View.GONE, travel.findViewById(R.id.current_position).getVisibility());
		toggle.performClick();
		assertFalse(keys(map).contains(UIMapCommon.UIMapCursorKey));
		assertEquals(View.VISIBLE, travel.findViewById(R.id.current_position).getVisibility());
	}
}
