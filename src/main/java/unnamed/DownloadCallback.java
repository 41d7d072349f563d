/*
 * Handles the end of a stage download started from the stage page. On success it sets the status
 * of the first downloaded track, recomputes its distances and saves the stage asynchronously, and
 * SaveCompleteCallback updates the page once the save is done. On failure it hides the navigator
 * and shows the error.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.R;

final class DownloadCallback implements ProcessFinishListener {
    final StagePageFragment fragment;

    DownloadCallback(StagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinished(BaseProcess process, ServiceError error) {
        StagePageFragment fragment = this.fragment;
        // The save message is shown before the error check, so on failure it appears briefly and
        // is then hidden below.
        fragment.getNavigator().showMessageResource(R.string.StageController_lock_alert_start_save);
        if(error == null) {
            StageGetRequest route;
            // The cast holds because StagePageDownloadListener attaches this listener to a
            // StageGetRequest.
            route = (StageGetRequest)process;
            Track2 track = (Track2)route.stage.tracks.get(0);
            track.status = 2;
            TrackManager.getInstance().recalculateDistances(track);
            StageManager.getInstance().loadStageAsync(route.stage, new SaveCompleteCallback(this, route));
        } else {
            fragment.getNavigator().hide();
            HUDWAYApp.appEvents.showError(error, fragment.getActivity());
        }
    }
}
