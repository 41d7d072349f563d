/*
 * Second step of opening a travel page, run when the stage's first track has loaded. It keeps an
 * existing static stage and adopts the loaded track only when no stage is set; if there is still
 * no stage, nothing happens. Otherwise it makes sure a current track exists and saves the stage
 * and track ids to settings on LooperThread2. It then starts the session marker, creates the
 * recorder if there is none and hands the stage to the navigator. Last, it restores the fragments
 * and marks the track as started.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

final class TrackLoadCallback2 implements TrackCallback2 {
    final StageLoadCallback stageCallback;

    TrackLoadCallback2(StageLoadCallback stageLoadCallback) {
        this.stageCallback = stageLoadCallback;
    }

    @Override
    public final void onTrackLoaded(Track2 track2) {
        Log.d("TAG5", "TrackUtil.getInstance().loadFullFirstTrackForStageID() completed");
        if (TravelPageActivity.getStage() == null) {
            TravelPageActivity.setStage(track2);
        }
        if (TravelPageActivity.getStage() != null) {
            String propertyValue = ((TrackProperty) TravelPageActivity.getStage().properties.getProperty(0)).value;
            // Only a missing track is created. The new track copies the stage's first property
            // value, stores the stage id in syncState, is added to the stage's track list and is
            // inserted under that stage id.
            if (TravelPageActivity.getTrack() == null) {
                TravelPageActivity.setTrack(new Track2());
                ((TrackProperty) TravelPageActivity.getTrack().properties.getProperty(0)).value = propertyValue;
                TravelPageActivity.getTrack().syncState = TravelPageActivity.getStageId(this.stageCallback.activity);
                TravelPageActivity.getStageInfo(this.stageCallback.activity).tracks.add(TravelPageActivity.getTrack());
                TrackManager.getInstance().insertTrack(TravelPageActivity.getTrack(), TravelPageActivity.getStageId(this.stageCallback.activity));
            }
            Bundle bundle = new Bundle();
            bundle.putInt("stage_id", TravelPageActivity.getStageId(this.stageCallback.activity));
            bundle.putInt("track_id", TravelPageActivity.getTrack().trackId);
            TravelSessionManager travelSessionManager = HUDWAYApp.navigationState;
            SettingsManager settingsManager = SettingsManager.getInstance();
            LooperThread2.getInstance().getHandler().post(new SaveSettingTask(settingsManager, bundle, "SettingsSavingTravelPageDataContext"));
            SessionMarkTask sessionMarkTask = new SessionMarkTask(travelSessionManager);
            // Marks the session at once (delay 0) and then every 60000 ms, that is, once a minute.
            travelSessionManager.timer.scheduleAtFixedRate(sessionMarkTask, 0L, 60000L);
            TravelSessionManager.markSaveTime();
            if (TravelPageActivity.tracker == null) {
                TravelPageActivity.tracker = new TrackRecordingController(this.stageCallback.activity, TravelPageActivity.getTrack(), TravelPageActivity.getStage());
            }
            // The route callback resets the route tracker the navigator returns, whether or not an
            // error was reported.
            TravelPageActivity.getNavigator2().setPendingTrack(TravelPageActivity.getStage(), new TravelRouteCallback(this));
            TravelPageActivity.finishIdleTrack(this.stageCallback.activity);
            TravelPageActivity.restoreFragments(this.stageCallback.activity);
            Log.d("TAG5", "TrackUtil.getInstance().loadFullFirstTrackForStageID() completed finish");
            TravelPageActivity.setTrackStarted(this.stageCallback.activity, true);
        }
    }
}
