/*
 * Cancel button handler with the same behaviour as CancelDeleteListener: it logs the cancel action
 * and dismisses the dialog. Its constructor is package-private, so only classes in this package
 * create it.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class DismissCancelListener implements DialogInterface.OnClickListener {
    final TrackPageFragment trackFragment;

    DismissCancelListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        Log.i("Action", "cancel dialog action");
        dialogInterface.dismiss();
    }
}
