/*
 * Cancel callback that cancels the upload's social action list when the user cancels, in the same
 * way as SocialActionCancelCallback.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class UploadCancelCallback implements ActionCallback {
    final SocialActionList actionList;
    final TrackPageFragment trackFragment;

    public UploadCancelCallback(final TrackPageFragment trackFragment, final SocialActionList actionList) {
        this.trackFragment = trackFragment;
        this.actionList = actionList;
    }

    @Override
    public final void onCancel() {
        this.actionList.cancel();
    }
}
