package com.EVLARIX.HUDWAY;

import static com.EVLARIX.HUDWAY.StageJobsTest.central;
import static com.EVLARIX.HUDWAY.StageJobsTest.openFromList;
import static com.EVLARIX.HUDWAY.StageJobsTest.recordedStage;
import static com.EVLARIX.HUDWAY.StageJobsTest.result;
import static com.EVLARIX.HUDWAY.StageJobsTest.rowOf;
import static com.EVLARIX.HUDWAY.StageJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.Controllers.StageResultsPage.StageResultsPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.AccountForm;
import unnamed.AuthenticatedUser;
import unnamed.PublishStageResultAction;
import unnamed.ServiceError;
import unnamed.Stage;
import unnamed.StageManager;
import unnamed.Track2;
import unnamed.TrackManager;
import unnamed.TrackProperty;
import unnamed.TrackRow;
import unnamed.UserProperty;

/** The track jobs from the start: the track page, its options and a result loaded from the cloud server. */
@RunWith(RobolectricTestRunner.class)
public class TrackJobsTest {

	/** A user registered on the cloud server through the app's own e-mail registration task, then logged in. */
	static AuthenticatedUser loggedIn() {
		AccountForm form = new AccountForm();
		String mail = "rider" + System.nanoTime() + "@example.org";
		((UserProperty) form.getProperties().getProperty(0)).value = mail.substring(0, mail.indexOf('@'));
		((UserProperty) form.getProperties().getProperty(5)).value = mail;
		((UserProperty) form.getProperties().getProperty(6)).value = "secret12";
		((UserProperty) form.getProperties().getProperty(7)).value = "secret12";
		ServiceError[] error = new ServiceError[1];
		boolean[] done = new boolean[1];
		form.authenticateInBackground((user, e) -> {
			error[0] = e;
			done[0] = true;
		});
		assertTrue(AppDriver.waitUntil(() -> done[0], 10000));
		assertNull(error[0]);
		HUDWAYApp.locationHolder.setUser(form);
		return form;
	}

	/** Publishes a result as the track page's publish item does: the stage first if it has no server id. */
	static void publish(Stage stage, Track2 track, AuthenticatedUser user) {
		PublishStageResultAction publish = new PublishStageResultAction(stage, track, user);
		ServiceError[] error = new ServiceError[1];
		boolean[] done = new boolean[1];
		publish.setListener((p, e) -> {
			error[0] = e;
			done[0] = true;
		});
		publish.start5();
		assertTrue(AppDriver.waitUntil(() -> done[0], 10000));
		assertNull(error[0]);
	}

	static TrackPageFragment openResult(CentralActivity central, String stageName, Track2 track) {
		openFromList(central, stageName).getView().findViewById(R.id.stage_page_results_button).performClick();
		StageResultsPageFragment results = top(central, StageResultsPageFragment.class);
		ListView rows = (ListView) results.getView().findViewById(R.id.stage_results_list);
		assertTrue(AppDriver.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 10000));
		int at = rowOf(rows.getAdapter(), o -> ((Track2) o).trackId == track.trackId);
		rows.performItemClick(rows.getChildAt(at), at, at);
		return top(central, TrackPageFragment.class);
	}

	static AlertDialog options(CentralActivity central) {
		central.findViewById(R.id.track_results_actionbar_options_button).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void trackPageShowsFiguresEditsDescriptionAndVehicleSavesAndDeletes() throws Exception {
		CentralActivity central = central();
		String name = "Valley " + System.nanoTime();
		Stage stage = recordedStage(name);
		Track2 track = result(stage, 8);
		TrackPageFragment page = openResult(central, name, track);
		ListView rows = (ListView) page.getView().findViewById(R.id.track_properties_list);
		assertTrue(AppDriver.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2, 10000));
		List<String> shown = AppDriver.texts(rows);
		assertTrue(shown.toString(), shown.contains("777 m"));

		int at = rowOf(rows.getAdapter(), o -> o instanceof TrackRow && ((TrackRow) o).rowType == 6);
		rows.performItemClick(rows.getChildAt(at), at, at);
		AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.new_stage_edit_description_dialog_text)).setText("Wet in the bends");
		edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.waitUntil(() -> "Wet in the bends".equals(((TrackProperty)
				TrackManager.getInstance().loadTrackFull(track.trackId).properties.getProperty(1)).value), 10000));

		page.getView().findViewById(R.id.track_result_vehicle_type_layout).performClick();
		AlertDialog vehicle = (AlertDialog) ShadowDialog.getLatestDialog();
		vehicle.getListView().performItemClick(null, 1, 1);
		assertTrue(AppDriver.waitUntil(() -> ((TrackProperty)
				TrackManager.getInstance().loadTrackFull(track.trackId).properties.getProperty(7)).getInt() == 1, 10000));

		page.getView().findViewById(R.id.track_result_ok_button).performClick();
		AppDriver.waitUntil(() -> false, 300);

		page = top(central, TrackPageFragment.class);
		AlertDialog menu = options(central);
		assertEquals(4, menu.getListView().getCount());
		menu.getListView().performItemClick(null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppDriver.waitUntil(() -> TrackManager.getInstance().loadTrack(track.trackId) == null, 10000));
		StageResultsPageFragment results = top(central, StageResultsPageFragment.class);
		assertTrue(AppDriver.waitUntil(() -> StageResultsPageFragment.getResultsAdapter(results) != null
				&& StageResultsPageFragment.getResultsAdapter(results).getCount() == 0, 10000));
	}

	@Test
	public void publishUploadsStageThenResultThenMailsAndOpensInBrowser() throws Exception {
		CentralActivity central = central();
		loggedIn();
		String name = "Pass " + System.nanoTime();
		Stage stage = recordedStage(name);
		Track2 track = result(stage, 10);
		openResult(central, name, track);
		options(central).getListView().performItemClick(null, 1, 1);
		assertTrue(AppDriver.waitUntil(() -> TrackManager.getInstance().loadTrack(track.trackId).serverId > 0
				&& StageManager.getInstance().loadStage(stage.stageId).serverId > 0, 15000));

		AlertDialog menu = options(central);
		assertEquals(3, menu.getListView().getCount());
		shadowOf(central.getApplication()).clearNextStartedActivities();
		menu.getListView().performItemClick(null, 1, 1);
		Intent mail = waitForIntent(central);
		Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		int serverId = TrackManager.getInstance().loadTrack(track.trackId).serverId;
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("stage_result_id=" + serverId));
		options(central).getListView().performItemClick(null, 2, 2);
		Intent view = waitForIntent(central);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().contains("stage_result_id=" + serverId));
	}

	private static Intent waitForIntent(CentralActivity central) {
		Intent[] next = new Intent[1];
		assertTrue(AppDriver.waitUntil(() -> (next[0] = shadowOf(central.getApplication()).getNextStartedActivity()) != null, 10000));
		return next[0];
	}

	@Test
	public void remoteResultOpensByItsServerIds() throws Exception {
		CentralActivity central = central();
		AuthenticatedUser user = loggedIn();
		Stage stage = recordedStage("Remote " + System.nanoTime());
		Track2 track = result(stage, 9);
		((TrackProperty) track.properties.getProperty(1)).value = "Shared run";
		TrackManager.getInstance().saveTrack(track);
		publish(stage, track, user);

		Bundle args = new Bundle();
		args.putInt("track_server_id", track.serverId);
		args.putInt("stage_server_id", stage.serverId);
		HUDWAYApp.appEvents.push(args, TrackPageFragment.class);
		TrackPageFragment page = top(central, TrackPageFragment.class);
		assertTrue(AppDriver.waitUntil(() -> TrackPageFragment.getTrack(page).serverId == track.serverId
				&& TrackPageFragment.getTrack(page).getPoints().size() > 0, 10000));
		ListView rows = (ListView) page.getView().findViewById(R.id.track_properties_list);
		assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(rows).contains("Shared run"), 10000));

		// Its stage isn't stored here, and the mail is still written.
		AlertDialog menu = options(central);
		String mail = central.getString(R.string.TrackController_send_to_email_button);
		int row = 0;
		while (!mail.equalsIgnoreCase(String.valueOf(menu.getListView().getAdapter().getItem(row)))) {
			row++;
		}
		shadowOf(central.getApplication()).clearNextStartedActivities();
		menu.getListView().performItemClick(null, row, row);
		Intent send = waitForIntent(central).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("stage_result_id=" + track.serverId));
	}
}
