/*
 * Show listener that raises the soft keyboard for the name input as soon as the dialog appears.
 * HideKeyboardCancelListener and RenameListener hide it again through the input view's window
 * token when the dialog's buttons are pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class InputShowListener implements DialogInterface.OnShowListener {
    final EditText nameInput;
    final TrackPageFragment trackFragment;

    public InputShowListener(final TrackPageFragment trackFragment, final EditText nameInput) {
        this.trackFragment = trackFragment;
        this.nameInput = nameInput;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        ((InputMethodManager) this.trackFragment.getActivity().getSystemService("input_method")).showSoftInput(this.nameInput, 2);
    }
}
