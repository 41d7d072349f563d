/*
 * Finish listener that behaves exactly like PublishCallback on both outcomes. It shows the error
 * or logs the publish, then always refreshes the page and hides the navigator, so it handles
 * success as well as failure.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class PublishFailureCallback implements ProcessFinishListener {
    final TrackPageFragment trackFragment;

    public PublishFailureCallback(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onFinished(final BaseProcess baseProcess, final ServiceError error) {
        if (error != null) {
            TrackPageFragment.showError(this.trackFragment, error);
        } else {
            HUDWAYApp.sessionTracker.logPublish();
        }
        this.trackFragment.refreshPage();
        this.trackFragment.getNavigator().hide();
    }
}
