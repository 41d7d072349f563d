package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

/**
 * Cancelling the request is the only effect of this callback.
 */
public final class CancelTaskCallback implements ActionCallback {
    final StageResultInfoRequest request;
    final TrackPageFragment trackFragment;

    public CancelTaskCallback(final TrackPageFragment trackFragment, final StageResultInfoRequest request) {
        this.trackFragment = trackFragment;
        this.request = request;
    }

    @Override
    public final void onCancel() {
        this.request.cancel();
    }
}
