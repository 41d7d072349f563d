/*
 * Cancel listener for a track page dialog: when the dialog is cancelled by back press or an
 * outside tap, it only logs the cancel action and changes nothing else.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    final TrackPageFragment trackFragment;

    public CancelDialogListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    /**
     * Android's cancel already closes the dialog, so no dismiss call is needed here.
     */
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        Log.i("Action", "cancel dialog action");
    }
}
