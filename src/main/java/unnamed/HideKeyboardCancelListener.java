/*
 * Cancel button for a dialog with a text input: it logs the action, hides the soft keyboard and
 * then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class HideKeyboardCancelListener implements DialogInterface.OnClickListener {
    final View inputView;
    final TrackPageFragment trackFragment;

    public HideKeyboardCancelListener(final TrackPageFragment trackFragment, final View inputView) {
        this.trackFragment = trackFragment;
        this.inputView = inputView;
    }

    /**
     * The keyboard is hidden through the window token of inputView, the view passed in at
     * construction, so that view must sit in the dialog's window for the hide to take effect; flag
     * 0 asks for no special hide behaviour.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        Log.i("Action", "cancel dialog action");
        ((InputMethodManager) this.trackFragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.inputView.getWindowToken(), 0);
        dialogInterface.dismiss();
    }
}
