/*
 * Dialog button listener that copies the name input's text into the complete-registration page's
 * username text view.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CompleteRegistrationPageActivity;

public final class NameDialogConfirmListener implements DialogInterface.OnClickListener {
    final CompleteRegistrationPageActivity activity;
    final EditText input;

    public NameDialogConfirmListener(CompleteRegistrationPageActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The field's Editable is passed as the CharSequence to setText, so the current characters
        // are shown in the username view.
        CompleteRegistrationPageActivity.getUsernameText(this.activity).setText(this.input.getText());
    }
}
