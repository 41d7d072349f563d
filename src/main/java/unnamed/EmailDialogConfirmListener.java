/*
 * Dialog button listener that stores the input's current text as the confirm-password text of the
 * email account page.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateEmailAccountPageActivity;

public final class EmailDialogConfirmListener implements DialogInterface.OnClickListener {
    final CreateEmailAccountPageActivity activity;
    final EditText input;

    public EmailDialogConfirmListener(CreateEmailAccountPageActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is copied to a String at click time, so later edits to the field don't change
        // what was passed on.
        CreateEmailAccountPageActivity.setConfirmPasswordText(this.activity, this.input.getText().toString());
    }
}
