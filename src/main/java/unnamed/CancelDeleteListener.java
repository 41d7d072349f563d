/*
 * Dialog button handler for the track page: it logs the cancel action under the "Action" tag and
 * dismisses the dialog, leaving the track and page untouched.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class CancelDeleteListener implements DialogInterface.OnClickListener {
    final TrackPageFragment trackFragment;

    public CancelDeleteListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        Log.i("Action", "cancel dialog action");
        dialogInterface.dismiss();
    }
}
