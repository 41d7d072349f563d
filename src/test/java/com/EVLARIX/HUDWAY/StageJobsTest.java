package com.EVLARIX.HUDWAY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.content.Intent;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.NearbyPage.NearbyPageFragment;
import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapObject;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.StageResultsPage.StageResultsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackMapPage.TrackMapPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;
import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;
import java.util.function.Predicate;

import unnamed.AuthenticatedUser;
import unnamed.GpsFix;
import unnamed.PointManager;
import unnamed.Stage;
import unnamed.StageDetailRow;
import unnamed.StageManager;
import unnamed.StageProperty;
import unnamed.Track2;
import unnamed.TrackManager;

/** The stage jobs from the start: my stages, the stage page, its details, its results. */
@RunWith(RobolectricTestRunner.class)
public class StageJobsTest {

	/** Starts the app from its launcher, agrees to the rules and returns the central screen. */
	static CentralActivity central() throws Exception {
		AppDriver.server();
		AppDriver.launch();
		Activity next = AppDriver.follow();
		if (next.getClass().getSimpleName().startsWith("Rules")) {
			next.findViewById(R.id.sign_in_activity_skip_button).performClick();
			next = AppDriver.follow();
		}
		return (CentralActivity) next;
	}

	/** The page on top of the central screen once it is of the given class. */
	static <T extends Fragment> T top(CentralActivity central, Class<T> page) {
		assertTrue(page.getSimpleName(), AppDriver.waitUntil(() -> !central.fragments.isEmpty()
				&& page.isInstance(central.fragments.get(central.fragments.size() - 1))
				&& ((Fragment) central.fragments.get(central.fragments.size() - 1)).getView() != null, 10000));
		return page.cast(central.fragments.get(central.fragments.size() - 1));
	}

	/** Points along a meridian; speed carries the distance so far, as the recorder stores it. */
	static void addPoints(Track2 track, int count, double startLat) {
		for (int i = 0; i < count; i++) {
			GpsFix fix = new GpsFix();
			fix.setLatitude(startLat + i * 0.001);
			fix.setLongitude(37.62);
			fix.setTime(i * 10000L);
			fix.speed = i * 111.0;
			track.getPoints().add(fix);
		}
	}

	/** A recorded stage saved as the track recorder saves it: stage row, recorded track, stage figures and finish track. */
	static Stage recordedStage(String name) {
		Stage stage = new Stage();
		((StageProperty) stage.properties.getProperty(0)).value = name;
		StageManager.getInstance().saveStage(stage);
		Track2 track = new Track2();
		track.status = 2;
		addPoints(track, 12, 55.75);
		TrackManager.getInstance().insertTrack(track, stage.stageId);
		boolean[] done = new boolean[1];
		TrackManager.getInstance().saveTrackAsync(track,
				() -> StageManager.getInstance().loadStageAsync(stage, () -> done[0] = true));
		assertTrue(AppDriver.waitUntil(() -> done[0], 10000));
		return stage;
	}

	/** A stage saved the way the recorder saves it (used by other areas' tests too). */
	static Stage savedStage(String name) {
		return recordedStage(name);
	}

	/** A result of a travel along the stage, saved as the travel page saves it. */
	static Track2 result(Stage stage, int points) {
		Track2 track = new Track2();
		addPoints(track, points, 55.75);
		TrackManager.getInstance().insertTrack(track, stage.stageId);
		boolean[] done = new boolean[1];
		TrackManager.getInstance().saveTrackAsync(track, () -> done[0] = true);
		assertTrue(AppDriver.waitUntil(() -> done[0], 10000));
		return track;
	}

	static void back(CentralActivity central) {
		central.onBackPressed();
		AppDriver.waitUntil(() -> false, 100);
	}

	static int rowOf(ListAdapter adapter, Predicate<Object> which) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (which.test(adapter.getItem(i))) {
				return i;
			}
		}
		throw new AssertionError("no such row");
	}

	static StagePageFragment openFromList(CentralActivity central, String name) {
		StagesPageFragment list = openMyStages(central);
		ListView rows = (ListView) list.getView().findViewById(R.id.stages_list_view);
		assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(rows).contains(name), 10000));
		int at = rowOf(rows.getAdapter(), o -> name.equals(((StageProperty) ((Stage) o).properties.getProperty(0)).value));
		rows.performItemClick(rows.getChildAt(at), at, at);
		return top(central, StagePageFragment.class);
	}

	static StagesPageFragment openMyStages(CentralActivity central) {
		central.showMenuAction(null);
		ListView menu = (ListView) central.findViewById(R.id.menu_list_view);
		menu.performItemClick(menu, 3, 3);
		return top(central, StagesPageFragment.class);
	}

	@Test
	public void myStagesListsDeletesAndOffersQuickStartAndRoute() throws Exception {
		CentralActivity central = central();
		Stage stage = recordedStage("Ridge road");
		StagesPageFragment page = openMyStages(central);
		ListView list = (ListView) page.getView().findViewById(R.id.stages_list_view);
		assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getCount() == 1, 10000));
		assertTrue(AppDriver.texts(list).contains("Ridge road"));

		// Long press menu: delete removes the row from the database and the list.
		page.onContextItemSelected(new RoboMenuItem(1) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(list.getChildAt(0), 0, 0);
			}
		});
		assertNull(StageManager.getInstance().loadStage(stage.stageId));
		assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getCount() == 0, 10000));

		// Add: quick start opens the track recorder, create route the routing page.
		central.findViewById(R.id.my_stages_add_button).performClick();
		AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, add.getListView().getCount());
		add.getListView().performItemClick(null, 0, 0);
		assertEquals(TrackRecorderPageActivity.class.getName(),
				shadowOf(central).getNextStartedActivity().getComponent().getClassName());
		central.findViewById(R.id.my_stages_add_button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		top(central, RoutingPageFragment.class);
	}

	@Test
	public void stagePageShowsTheStageAndOpensMapResultsDetailsTravelAndDeletes() throws Exception {
		CentralActivity central = central();
		Stage stage = recordedStage("Hill climb");
		result(stage, 8);
		StagePageFragment page = openFromList(central, "Hill climb");
		List<String> shown = AppDriver.texts(page.getView());
		assertTrue(shown.contains("Hill climb"));
		assertTrue(shown.toString(), shown.contains("1.2 km"));

		page.getView().findViewById(R.id.stage_page_map_button).performClick();
		top(central, TrackMapPageFragment.class);
		back(central);
		top(central, StagePageFragment.class).getView().findViewById(R.id.stage_page_results_button).performClick();
		StageResultsPageFragment results = top(central, StageResultsPageFragment.class);
		assertTrue(AppDriver.waitUntil(() -> StageResultsPageFragment.getResultsAdapter(results) != null, 10000));
		back(central);
		top(central, StagePageFragment.class).getView().findViewById(R.id.stage_page_details_button).performClick();
		top(central, StageDetailsPageFragment.class);
		back(central);
		page = top(central, StagePageFragment.class);

		page.getView().findViewById(R.id.stage_page_start_button).performClick();
		Intent travel = shadowOf(central).getNextStartedActivity();
		assertEquals(TravelPageActivity.class.getName(), travel.getComponent().getClassName());

		central.findViewById(R.id.stage_page_options_button).performClick();
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		options.getListView().performItemClick(null, 0, 0);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(options != confirm);
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.waitUntil(() -> StageManager.getInstance().loadStage(stage.stageId) == null, 10000));
		top(central, StagesPageFragment.class);
	}

	@Test
	public void stageDetailsEditsNameDescriptionAndSurface() throws Exception {
		CentralActivity central = central();
		Stage stage = recordedStage("Old name");
		StagePageFragment page = openFromList(central, "Old name");
		page.getView().findViewById(R.id.stage_page_details_button).performClick();
		StageDetailsPageFragment details = top(central, StageDetailsPageFragment.class);
		ListView rows = (ListView) details.getView().findViewById(R.id.stage_details_list);

		edit(rows, 1, "New name");
		edit(rows, 6, "Gravel and hairpins");
		int surface = rowOf(rows.getAdapter(), o -> ((StageDetailRow) o).type == 5);
		rows.performItemClick(rows.getChildAt(surface), surface, surface);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);

		assertTrue(AppDriver.waitUntil(() -> {
			Stage saved = StageManager.getInstance().loadStageWithProperties(stage.stageId);
			return "New name".equals(((StageProperty) saved.properties.getProperty(0)).value)
					&& "Gravel and hairpins".equals(((StageProperty) saved.properties.getProperty(1)).value)
					&& ((StageProperty) saved.properties.getProperty(5)).getInt() == 3;
		}, 10000));
		assertTrue(AppDriver.texts(rows).contains("New name"));
	}

	private static void edit(ListView rows, int type, String text) {
		int at = rowOf(rows.getAdapter(), o -> ((StageDetailRow) o).type == type);
		rows.performItemClick(rows.getChildAt(at), at, at);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(type == 1 ? R.id.new_stage_edit_title_dialog_text
				: R.id.new_stage_edit_description_dialog_text);
		input.setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil(() -> !dialog.isShowing(), 2000);
	}

	@Test
	public void stageResultsListOpenAndDeleteResults() throws Exception {
		CentralActivity central = central();
		Stage stage = recordedStage("Coast run");
		Track2 first = result(stage, 6);
		Track2 second = result(stage, 9);
		StagePageFragment page = openFromList(central, "Coast run");
		page.getView().findViewById(R.id.stage_page_results_button).performClick();
		StageResultsPageFragment results = top(central, StageResultsPageFragment.class);
		ListView rows = (ListView) results.getView().findViewById(R.id.stage_results_list);
		assertTrue(AppDriver.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, 10000));

		int at = rowOf(rows.getAdapter(), o -> ((Track2) o).trackId == second.trackId);
		rows.performItemClick(rows.getChildAt(at), at, at);
		top(central, TrackPageFragment.class);
		back(central);
		results = top(central, StageResultsPageFragment.class);
		ListView now = (ListView) results.getView().findViewById(R.id.stage_results_list);
		assertTrue(AppDriver.waitUntil(() -> now.getAdapter() != null && now.getAdapter().getCount() == 2, 10000));
		StageResultsPageFragment shown = results;

		int del = rowOf(now.getAdapter(), o -> ((Track2) o).trackId == first.trackId);
		shown.onContextItemSelected(new RoboMenuItem(1) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(now.getChildAt(del), del, del);
			}
		});
		assertTrue(AppDriver.waitUntil(() -> ((ListView) shown.getView().findViewById(R.id.stage_results_list)).getAdapter().getCount() == 1, 10000));
		assertNull(TrackManager.getInstance().loadTrack(first.trackId));
		assertNotNull(TrackManager.getInstance().loadTrack(second.trackId));
	}

	@Test
	public void newStagePageAfterRecordingSavesNameAndDescription() throws Exception {
		CentralActivity central = central();
		openMyStages(central);
		central.findViewById(R.id.my_stages_add_button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		TrackRecorderPageActivity recorder = (TrackRecorderPageActivity) AppDriver.follow();
		// What the recorder service does while recording: points into the recording track and its rows.
		Track2 recording = TrackRecorderPageActivity.getRecordingStage(recorder);
		addPoints(recording, 12, 55.70);
		PointManager.getInstance().insertPoints(recording.getPoints(), recording.trackId);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		recorder.finishAction(null);

		NewStagePageActivity page = (NewStagePageActivity) AppDriver.follow();
		ListView rows = (ListView) page.findViewById(R.id.stage_properties_list);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		type((AlertDialog) ShadowDialog.getLatestDialog(), R.id.new_stage_edit_title_dialog_text, "Morning loop");
		rows.performItemClick(rows.getChildAt(2), 2, 2);
		type((AlertDialog) ShadowDialog.getLatestDialog(), R.id.new_stage_edit_description_dialog_text, "Along the river");
		page.saveAction(null);

		int stageId = NewStagePageActivity.getStage(page).stageId;
		assertTrue(AppDriver.waitUntil(() -> {
			Stage saved = StageManager.getInstance().loadStageWithProperties(stageId);
			return "Morning loop".equals(((StageProperty) saved.properties.getProperty(0)).value)
					&& "Along the river".equals(((StageProperty) saved.properties.getProperty(1)).value);
		}, 10000));
		StagePageFragment stagePage = top(central, StagePageFragment.class);
		assertTrue(AppDriver.texts(stagePage.getView()).contains("Morning loop"));
	}

	private static void type(AlertDialog dialog, int field, String text) {
		((EditText) dialog.findViewById(field)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil(() -> !dialog.isShowing(), 2000);
	}

	@Test
	public void nearbyShowsServerStagesAsPinsWithTrackAndOpensAndDownloadsTheStage() throws Exception {
		CentralActivity central = central();
		AuthenticatedUser user = TrackJobsTest.loggedIn();
		String name = "Nearby " + System.nanoTime();
		Stage stage = recordedStage(name);
		Track2 track = result(stage, 7);
		TrackJobsTest.publish(stage, track, user);
		StageManager.getInstance().deleteStage(stage);

		MapFixtures.fix(55.751, 37.621, 0, 0);
		HUDWAYApp.settingsManager.start();
		// Nothing in the app opens this page: it is opened directly.
		HUDWAYApp.appEvents.open(null, NearbyPageFragment.class);
		NearbyPageFragment nearby = top(central, NearbyPageFragment.class);
		UIMapContainer map = (UIMapContainer) nearby.getView().findViewById(R.id.near_map);
		nearby.getView().findViewById(R.id.find_near_tracks).performClick();
		String key = "0_" + stage.serverId;
		assertTrue(AppDriver.waitUntil(() -> MapFixtures.keys(map).contains(key), 10000));

		UIMapObject pin = (UIMapObject) MapFixtures.object(map, key);
		map.mapConnectorDidDetectTapForMapObject(map.getMapConnector(), pin);
		assertTrue(AppDriver.waitUntil(() -> MapFixtures.keys(map).contains(UIMapCommon.UIMapTargetTrackKey), 10000));

		map.mapConnectorDidSelectMapObject(map.getMapConnector(), pin);
		StagePageFragment page = top(central, StagePageFragment.class);
		assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(page.getView()).contains(name), 10000));
		// The device has room for the download (Robolectric's file systems report none free).
		ShadowStatFs.registerStats(HUDWAYApp.database.databasePath, 100000, 50000, 50000);
		page.getView().findViewById(R.id.stage_page_download_button).performClick();
		assertTrue(AppDriver.waitUntil(() -> StagePageFragment.getStage(page) != null
				&& StagePageFragment.getStage(page).stageId > 0, 10000));
		Stage local = StageManager.getInstance().loadStageWithProperties(StagePageFragment.getStage(page).stageId);
		assertEquals(name, ((StageProperty) local.properties.getProperty(0)).value);
		assertEquals(stage.serverId, local.serverId);
	}
}
