/*
 * Handles the keyboard action of the password input: on Done it cancels the password dialog and
 * passes the typed text to the email account page as its password text.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateEmailAccountPageActivity;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final CreateEmailAccountPageActivity activity;
    final EditText input;

    public PasswordEditorActionListener(CreateEmailAccountPageActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final boolean onEditorAction(TextView v, int key, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_DONE is consumed; returning false for other actions lets the text view
        // apply its default handling.
        if (key == EditorInfo.IME_ACTION_DONE) {
            CreateEmailAccountPageActivity.getPasswordDialog(this.activity).cancel();
            CreateEmailAccountPageActivity.setPasswordText(this.activity, this.input.getText().toString());
            handled = true;
        }
        return handled;
    }
}
