/*
 * Handles the keyboard action of the name input: on Done it cancels the name dialog and copies the
 * typed text into the page's username text view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CompleteRegistrationPageActivity;

public final class NameEditorActionListener implements TextView.OnEditorActionListener {
    final CompleteRegistrationPageActivity activity;
    final EditText input;

    public NameEditorActionListener(CompleteRegistrationPageActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final boolean onEditorAction(TextView v, int key, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_DONE is consumed; returning false for other actions lets the text view
        // apply its default handling.
        if (key == EditorInfo.IME_ACTION_DONE) {
            CompleteRegistrationPageActivity.getNameDialog(this.activity).cancel();
            CompleteRegistrationPageActivity.getUsernameText(this.activity).setText(this.input.getText());
            handled = true;
        }
        return handled;
    }
}
