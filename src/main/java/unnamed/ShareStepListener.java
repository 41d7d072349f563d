/*
 * Loads a track for the page in one or two requests: the finished StageResultInfoRequest supplies
 * the track, and a positive shareStep then starts a LightTrackRequest whose result
 * ShareStepResultListener merges in.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ShareStepListener implements ProcessFinishListener {
    final int shareStep;
    final TrackPageFragment trackFragment;

    public ShareStepListener(final TrackPageFragment trackFragment, final int shareStep) {
        this.trackFragment = trackFragment;
        this.shareStep = shareStep;
    }

    @Override
    public final void onFinished(final BaseProcess baseProcess, final ServiceError error) {
        // On error the page is closed, as ShareStepResultListener does.
        if (error == null) {
            final StageResultInfoRequest stageResultInfoRequest = (StageResultInfoRequest) baseProcess;
            TrackPageFragment.setTrack(this.trackFragment, stageResultInfoRequest.track);
            // For a shareStep of 0 or below, the page is ready at once and is refreshed with the
            // navigator hidden. For 5, say, a LightTrackRequest for 5 and the current user runs
            // first, and the refresh waits for its listener.
            if (this.shareStep > 0) {
                final LightTrackRequest lightTrackRequest = new LightTrackRequest(this.shareStep, HUDWAYApp.locationHolder.user);
                lightTrackRequest.setListenerAsync(new ShareStepResultListener(this));
                lightTrackRequest.start5();
            }
            else {
                this.trackFragment.refreshPage();
                this.trackFragment.getNavigator().hide();
            }
        }
        else {
            this.trackFragment.closePage();
        }
    }
}
