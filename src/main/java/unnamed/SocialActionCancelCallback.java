/*
 * Cancel callback that stops a social action list when the user cancels; the track page it holds
 * is not touched.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class SocialActionCancelCallback implements ActionCallback {
    final SocialActionList actionList;
    final TrackPageFragment trackFragment;

    public SocialActionCancelCallback(final TrackPageFragment trackFragment, final SocialActionList actionList) {
        this.trackFragment = trackFragment;
        this.actionList = actionList;
    }

    @Override
    public final void onCancel() {
        this.actionList.cancel();
    }
}
