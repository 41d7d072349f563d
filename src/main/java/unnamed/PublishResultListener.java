/*
 * Finish listener for publishing that reports success with a toast and a session log entry, and
 * failure with the error and a hidden navigator; the page is refreshed either way.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class PublishResultListener implements ProcessFinishListener {
    final TrackPageFragment trackFragment;

    public PublishResultListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onFinished(final BaseProcess baseProcess, final ServiceError error) {
        // Only the error branch hides the navigator here, unlike PublishCallback, which hides it
        // on both outcomes; on success the toast is the only feedback.
        if (error == null) {
            this.trackFragment.getNavigator().showToastResource(R.string.TrackController_lock_alert_publish_success);
            HUDWAYApp.sessionTracker.logPublish();
        } else {
            TrackPageFragment.showError(this.trackFragment, error);
            this.trackFragment.getNavigator().hide();
        }
        this.trackFragment.refreshPage();
    }
}
