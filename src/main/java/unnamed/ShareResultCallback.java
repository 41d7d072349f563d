/*
 * Finish listener for a social share run: on error it shows the error and cancels the whole action
 * list, and on success it logs a publish. It neither refreshes the page nor hides the navigator.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ShareResultCallback implements ProcessFinishListener {
    final SocialActionList actionList;
    final TrackPageFragment trackFragment;

    public ShareResultCallback(final TrackPageFragment trackFragment, final SocialActionList actionList) {
        this.trackFragment = trackFragment;
        this.actionList = actionList;
    }

    @Override
    public final void onFinished(final BaseProcess baseProcess, final ServiceError error) {
        if (error != null) {
            TrackPageFragment.showError(this.trackFragment, error);
            this.actionList.cancel();
        } else {
            HUDWAYApp.sessionTracker.logPublish();
        }
    }
}
