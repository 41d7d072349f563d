/*
 * Drives a recording session. Loading the page creates and saves a new stage with one track under
 * it, then starts the recording controller and location updates. Once the views exist, the map is
 * attached and three property-bus listeners are bound to this page. Those listeners call the
 * static helpers at the bottom, which hand view work to the UI thread through runnables. Finishing
 * stops recording and then either updates the stage directly or loads the full track on a looper
 * thread first; cancelling asks for confirmation and then deletes the whole stage.
 */
package com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage;

import android.app.AlertDialog;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.Common.ModalPageActivity;
import com.EVLARIX.HUDWAY.Controllers.NewStagePage.NewStagePageActivity;
import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UIGPSStatus.UIGPSStatus;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapContainer;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapSwitcher;

import unnamed.AddTrackRunnable;
import unnamed.ConfirmDialogListener;
import unnamed.DeleteConfirmListener;
import unnamed.DialogCancelListener;
import unnamed.DistanceUpdater;
import unnamed.LooperThread2;
import unnamed.PropertyBus;
import unnamed.RecorderPropertyListener;
import unnamed.RecorderStatusListener;
import unnamed.SaveDoneCallback;
import unnamed.SaveTrackCallback;
import unnamed.ScreenLockHelper;
import unnamed.SettingsManager;
import unnamed.SpeedUpdater;
import unnamed.Stage;
import unnamed.StageProperty;
import unnamed.StageManager;
import unnamed.Track2;
import unnamed.TrackProperty;
import unnamed.TrackManager;
import unnamed.TrackFullLoader;
import unnamed.TrackRecorderPropertyListener;
import unnamed.TrackRecordingController;
import unnamed.TrackTimeUpdater;

/**
 * Activity which displays a map to allow track recording.
 */
public class TrackRecorderPageActivity extends ModalPageActivity {
	/**
	 * Set by refreshContent and read by the updater runnables through the static getters below, so
	 * they are null until refreshContent has run.
	 */
	private TextView timerText;
    private TextView distanceText;
    private TextView speedText;
    private TextView distanceUnitText;

    private TextView speedUnitText;

    /**
     * Loaded with the current map connector in refreshContent and freed in saveState; runnables
     * reach it through getMapContainer.
     */
    private UIMapContainer mapContainer;
    private UIGPSStatus gpsStatus;
    /**
     * Latest location copied from settingsManager in onLocationChanged; it stays null until the
     * first update, which makes centerOnCurrentPosition do nothing.
     */
    private Location currentLocation;
    /**
     * Holds whichever dialog was created last: the delete confirmation from cancelAction or the
     * empty-track alert.
     */
    private AlertDialog dialog;
    /**
     * The Stage created in loadContent. deleteAction removes it as a whole, and openNewStagePage
     * passes its stageId on.
     */
    private Stage track;
    /**
     * The Track2 being recorded, inserted under track's stageId; setRecordingStage can replace it
     * from outside.
     */
    private Track2 recordingStage;
	private TrackRecordingController recorder;

    @Override
    public void setupActionBar(View v) {
    	// Action bar is disabled
    }

    // Page navigation
    
    @Override
    public void onBackPressed() {
        // Back never closes the page directly; it opens the same delete confirmation as the cancel
        // button.
        cancelAction(null);
    }
    
    // Initiation

    @Override
    public final void loadContent(Bundle savedInstanceState) {
    	track = new Stage();
    	int stageCount = 0;
    	// Rows are counted before saveStage below, so the new stage is not included: with 3 stored
    	// stages the name is formatted with 3. An empty table leaves moveToFirst false and the
    	// count at 0.
    	Cursor c = StageManager.getInstance().database.database.query("stage", null, null, null, null, null, null);
        if (c.moveToFirst()) {
            stageCount = c.getCount();
        }
        c.close();
    	// The formatted default name is written into property 0 of the stage before it is saved.
    	String stageName = getString(R.string.Navigation_default_stage_name_format, stageCount);
    	((StageProperty) track.properties.getProperty(0)).value = stageName;
    	// Saving first gives track a stageId, which insertTrack and syncState use below.
    	StageManager.getInstance().saveStage(track);

    	int trackIndex = 0;
    	// Property 8 is parsed as an int only when its text is non-empty; otherwise the track name
    	// is formatted with 0.
    	if (((StageProperty) track.properties.getProperty(8)).getValue().length() > 0) {
            trackIndex = ((StageProperty) track.properties.getProperty(8)).getInt();
        }

        String trackName = getString(R.string.Navigation_default_stage_name_format, trackIndex);
        recordingStage = new Track2();
        recordingStage.status = 2;
        ((TrackProperty) recordingStage.properties.getProperty(0)).value = trackName;
        // The track is inserted under the saved stage's id, stamped with the same id and appended
        // to the stage's own track list, so later stage updates carry it.
        TrackManager.getInstance().insertTrack(recordingStage, track.stageId);
        recordingStage.syncState = track.stageId;
        track.tracks.add(recordingStage);
    	
        // Recording begins as soon as the page loads, before refreshContent wires any view. The
        // settingsManager.start() below is matched by the stop() calls in finishAction,
        // deleteAction and showEmptyTrackAlert.
        recorder = new TrackRecordingController(this, recordingStage);
        recorder.startRecording();
        HUDWAYApp.settingsManager.start();
    }

    @Override
    public final void refreshContent() {
    	timerText = (TextView)findViewById(R.id.track_recording_activity_timer);
        distanceText = (TextView)findViewById(R.id.track_recording_activity_distance_value);
        speedText = (TextView)findViewById(R.id.track_recording_activity_speed_value);
        speedUnitText = (TextView)findViewById(R.id.track_recording_activity_km_h);
        distanceUnitText = (TextView)findViewById(R.id.track_recording_activity_distance_measure);
        gpsStatus = (UIGPSStatus)findViewById(R.id.gps_status);

        // Initialize the map view
        mapContainer = (UIMapContainer)findViewById(R.id.track_recording_map);
        UIMapConnector mapConnector = UIMapSwitcher.currentMapConnector(this);
        mapContainer.loadWithMapConnector(mapConnector);
        // The map is resumed right after its connector is loaded; saveState later frees it.
        mapContainer.onResume();
        mapContainer.setCursorType(1);
        mapContainer.setWatchType(1);
        // Usually has no effect here, because currentLocation is only filled in once a location
        // update arrives.
        centerOnCurrentPosition();

        // Wire up the GPS signal indicator
        gpsStatus.observeCurrentLocation(HUDWAYApp.settingsManager);
        // All three listeners are registered with this page as owner, so the single
        // unbind(this) in saveState drops them all.
        PropertyBus.getInstance().bind(this,
        		"CurrentLocationPropertyKey",
        		HUDWAYApp.settingsManager,
        		new TrackRecorderPropertyListener(this));
        PropertyBus.getInstance().bind(this,
        		TrackRecordingController.timePropertyKey,
        		this.recorder,
        		new RecorderPropertyListener(this));
        PropertyBus.getInstance().bind(this,
        		TrackRecordingController.distancePropertyKey,
        		this.recorder,
        		new RecorderStatusListener(this));
        // The screen-lock helper is applied only when the stored auto-lock setting equals exactly
        // 1.
        if (SettingsManager.getInstance().getInt("SettingsAutoLockKey") == 1) {
        	ScreenLockHelper.apply(this);
        }
        
        pageState.hideAfter(1000L);

    }

    @Override
    public final void saveState() {
    	// Removes every binding made with this page as owner, so no listener keeps posting to the
    	// activity after it is saved.
    	PropertyBus.getInstance().unbind(this);
        mapContainer.free();
    }

    @Override
    public final void releaseResources() {
    }

    // Private members

    private void centerOnCurrentPosition() {
        // Without a known location there is nothing to center on, and the map keeps its current
        // view.
        if (currentLocation != null) {
        	float radius = 1000;
            mapContainer.showCurrentPositionWithNewScale(radius, false);
        }
    }

    public void finishAction(View view) {
        Log.i("Action", "finish action");
        
        pageState.hide();
        // Recording and location updates stop before the save path is chosen, so the point list no
        // longer grows while it is checked.
        recorder.stopRecording();
        HUDWAYApp.settingsManager.stop();
        // Only a non-null list with fewer than 10 points takes the quick path, where the stage is
        // updated asynchronously and SaveDoneCallback handles completion. A null list or 10 or
        // more points goes to the full-load branch.
        if (recordingStage.getPoints() != null && recordingStage.getPoints().size() < 10) {
        	StageManager.getInstance().updateStageAsync(track, new SaveDoneCallback(this));
        } else {
            TrackManager trackManager = TrackManager.getInstance();
            Track2 track = recordingStage;
            // Posted to the shared looper thread's handler, so the full track loads away from the
            // UI thread and SaveTrackCallback receives the result.
            TrackFullLoader loader = new TrackFullLoader(trackManager, track.trackId, new SaveTrackCallback(this));
            LooperThread2.getInstance().getHandler().post(loader);                
        }
    }

    public void cancelAction(View view) {
        Log.i("Action", "cancel action");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.TrackRecorderController_alert_delete_recording_stage_title));
        builder.setMessage(getResources().getString(R.string.TrackRecorderController_alert_delete_recording_stage_message));
        // The dialog is cancelable, so tapping outside it or pressing Back dismisses it without
        // deleting. OK leads to DeleteConfirmListener.
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.Alerts_ok_alert_button, new DeleteConfirmListener(this));
        builder.setNegativeButton(getString(R.string.Alerts_cancel_alert_button), new DialogCancelListener(this));
        dialog = builder.create();
        dialog.show();
    }

    public void deleteAction(View view) {
        Log.i("Action", "delete action");

        // Recording stops before the deletion so that no more points are written into the stage
        // being removed.
        recorder.stopRecording();
        HUDWAYApp.settingsManager.stop();
        pageState.hide();
        StageManager.getInstance().deleteStage(track);
        finishWithResult();
    }

    // Accessors used by the listeners and runnables of this page

    public static Track2 setRecordingStage(TrackRecorderPageActivity activity, Track2 recordingStage) {
        // Returns the value it stored, so a caller can assign and use it in one expression.
        activity.recordingStage = recordingStage;
        return recordingStage;
    }

    /**
     * Stores the new location, then queues two runnables on the UI thread. They run in the order
     * posted, so AddTrackRunnable always runs before SpeedUpdater.
     */
    public static void onLocationChanged(TrackRecorderPageActivity activity) {
        activity.currentLocation = HUDWAYApp.settingsManager.getLocation();
        activity.runOnUiThread(new AddTrackRunnable(activity));
        activity.runOnUiThread(new SpeedUpdater(activity));
    }

    /**
     * Time and distance changes from the recorder are also forwarded to the UI thread instead of
     * touching the views directly.
     */
    public static void updateTime(TrackRecorderPageActivity activity) {
        activity.runOnUiThread(new TrackTimeUpdater(activity));
    }

    public static void updateDistance(TrackRecorderPageActivity activity) {
        activity.runOnUiThread(new DistanceUpdater(activity));
    }

    public static void centerMap(TrackRecorderPageActivity activity) {
        activity.centerOnCurrentPosition();
    }

    public static Track2 getRecordingStage(TrackRecorderPageActivity activity) {
        return activity.recordingStage;
    }

    public static UIMapContainer getMapContainer(TrackRecorderPageActivity activity) {
        return activity.mapContainer;
    }

    public static TrackRecordingController getRecorder(TrackRecorderPageActivity activity) {
        return activity.recorder;
    }

    public static TextView getTimerText(TrackRecorderPageActivity activity) {
        return activity.timerText;
    }

    public static TextView getDistanceText(TrackRecorderPageActivity activity) {
        return activity.distanceText;
    }

    public static TextView getDistanceUnitText(TrackRecorderPageActivity activity) {
        return activity.distanceUnitText;
    }

    public static TextView getSpeedText(TrackRecorderPageActivity activity) {
        return activity.speedText;
    }

    public static TextView getSpeedUnitText(TrackRecorderPageActivity activity) {
        return activity.speedUnitText;
    }

    /**
     * Not cancelable, so the user has to press OK, which goes to ConfirmDialogListener. Recording
     * and location updates stop as soon as the alert is shown.
     */
    public static void showEmptyTrackAlert(TrackRecorderPageActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.TrackRecording_cant_write_empty_track_alert));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.Alerts_ok_alert_button, new ConfirmDialogListener(activity));
        activity.dialog = builder.create();
        activity.dialog.show();
        activity.recorder.stopRecording();
        HUDWAYApp.settingsManager.stop();
    }

    public static Stage getStage(TrackRecorderPageActivity activity) {
        return activity.track;
    }

    public static void openNewStagePage(TrackRecorderPageActivity activity) {
        activity.pageState.hide();
        Bundle bundle = new Bundle();
        // The new-stage page receives the recorded stage's id under the "stage_id" key.
        bundle.putInt("stage_id", activity.track.stageId);
        HUDWAYApp.appEvents.open(bundle, NewStagePageActivity.class);
    }
}
