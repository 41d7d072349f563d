/*
 * First step of opening a travel page. It receives the stage loaded from the database and stores
 * it on the activity. If the stage exists, it posts a request for the stage's first track to the
 * LooperThread2 handler; TrackLoadCallback2 continues the flow when that track arrives.
 */
package unnamed;

import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;

public final class StageLoadCallback implements TrackCallback {
    final TravelPageActivity activity;

    public StageLoadCallback(TravelPageActivity travelPageActivity) {
        this.activity = travelPageActivity;
    }

    @Override
    public final void onTrack(Stage stage) {
        Log.d("TAG5", "StageUtil.getInstance().loadFromDBStageWithPropertysForStageID() completed");
        TravelPageActivity.setStageInfo(this.activity, stage);
        // A null stage clears the navigation session and finishes the activity, so the track load
        // below never starts.
        if (TravelPageActivity.getStageInfo(this.activity) == null) {
            HUDWAYApp.navigationState.clearSession();
            this.activity.finish();
            return;
        }
        Log.d("TAG5", "TrackUtil.getInstance().loadFullFirstTrackForStageID()");
        TrackManager trackManager = TrackManager.getInstance();
        int stageId = TravelPageActivity.getStageId(this.activity);
        TrackLoadCallback2 callback = new TrackLoadCallback2(this);
        // The ParentTrackLoader runs on the LooperThread2 handler, not the caller's thread; its
        // result comes back through TrackLoadCallback2.
        LooperThread2.getInstance().getHandler().post(new ParentTrackLoader(trackManager, stageId, callback));
    }
}
