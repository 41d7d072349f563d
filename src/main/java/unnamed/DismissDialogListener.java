/*
 * Dialog button handler that only dismisses the dialog, without logging anything or touching the
 * track page it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    final TrackPageFragment trackFragment;

    public DismissDialogListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
