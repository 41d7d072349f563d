/*
 * Progress listener for a social action list: a step that carries a track hands it to the page at
 * once; otherwise a SocialActionProgressRunnable shows the step's description and progress on the
 * UI thread.
 */
package unnamed;

import android.app.Activity;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class SocialActionProgressListener implements ProcessProgressListener {
    final TrackPageFragment trackFragment;

    public SocialActionProgressListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onProgress(final BaseProcess baseProcess, final float n) {
        final SocialActionList actionList = (SocialActionList) baseProcess;
        // The description is built before the track check, so the current step must always be a
        // SocialAction2.
        final String description = TrackPageFragment.getActionDescription(this.trackFragment, ((SocialAction2) actionList.current).name, ((SocialAction2) actionList.current).category);
        // This branch runs on the thread that reported progress. Only the message branch is posted
        // through runOnUiThread, and that branch is dropped when the fragment has no activity.
        if (((SocialAction2) actionList.current).track != null) {
            TrackPageFragment.setTrack(this.trackFragment, ((SocialAction2) actionList.current).track);
            this.trackFragment.getNavigator().hide();
        }
        else {
            final Activity activity = this.trackFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new SocialActionProgressRunnable(this, description, n, actionList));
            }
        }
    }
}
