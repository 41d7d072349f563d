/*
 * Confirm button of the delete dialog: it dismisses the dialog, shows the deleting message, then
 * starts one of two asynchronous deletions chosen by the fragment's needDeleteStage flag.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class DeleteTrackConfirmListener implements DialogInterface.OnClickListener {
    final TrackPageFragment trackFragment;

    public DeleteTrackConfirmListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        Log.i("Action", "ok dialog action");
        dialogInterface.dismiss();
        final TrackPageFragment trackFragment = this.trackFragment;
        Log.i("Action", "delete track action");
        trackFragment.getNavigator().showMessageResource(R.string.TrackController_lock_alert_deleting_track_result);
        // When needDeleteStage is set, the fragment's trackLoader stage is updated through
        // StageManager with DeleteStageDoneCallback; otherwise the track itself goes to
        // TrackManager.deleteTrackAsync with DeleteTrackAction. The message is shown first, so it
        // appears before any async work begins.
        if (trackFragment.needDeleteStage) {
            StageManager.getInstance().updateStageAsync(trackFragment.trackLoader, new DeleteStageDoneCallback(trackFragment));
        } else {
            TrackManager.getInstance().deleteTrackAsync(trackFragment.track, new DeleteTrackAction(trackFragment));
        }
    }
}
