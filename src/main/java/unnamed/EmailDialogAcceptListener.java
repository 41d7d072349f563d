/*
 * Dialog button listener that copies the email input's text into the email account page as its
 * login text; the AlertDialog button closes the dialog on its own after this runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateEmailAccountPageActivity;

public final class EmailDialogAcceptListener implements DialogInterface.OnClickListener {
    final CreateEmailAccountPageActivity activity;
    final EditText input;

    public EmailDialogAcceptListener(CreateEmailAccountPageActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CreateEmailAccountPageActivity.setLoginText(this.activity, this.input.getText().toString());
    }
}
