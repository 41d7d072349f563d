/*
 * Second step of ShareStepListener's load: on success it appends the light track's points to the
 * page's track, then refreshes the page and hides the navigator; an error closes the page.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

final class ShareStepResultListener implements ProcessFinishListener {
    final ShareStepListener parentListener;

    ShareStepResultListener(final ShareStepListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void onFinished(final BaseProcess baseProcess, final ServiceError error) {
        if (error == null) {
            // The track that ShareStepListener set must still be on the page, since the points are
            // added to it directly.
            TrackPageFragment.getTrack(this.parentListener.trackFragment).getPoints().addAll(((LightTrackRequest) baseProcess).track.getPoints());
            this.parentListener.trackFragment.refreshPage();
            this.parentListener.trackFragment.getNavigator().hide();
        } else {
            this.parentListener.trackFragment.closePage();
        }
    }
}
