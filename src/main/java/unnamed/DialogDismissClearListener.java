/*
 * Dismiss listener that resets the track page's options dialog by calling clearOptionsDialog with
 * null.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class DialogDismissClearListener implements DialogInterface.OnDismissListener {
    final TrackPageFragment trackFragment;

    public DialogDismissClearListener(final TrackPageFragment trackFragment) {
        this.trackFragment = trackFragment;
    }

    /**
     * Android calls this on every dismissal, whether from a button, a cancel or code, so the reset
     * happens on each of those paths.
     */
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        TrackPageFragment.clearOptionsDialog(this.trackFragment, (AlertDialog) null);
    }
}
