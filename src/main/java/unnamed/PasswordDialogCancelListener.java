/*
 * Dialog button listener whose click does nothing itself; the AlertDialog button still dismisses
 * the dialog, so pressing it closes the dialog without storing the password.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateEmailAccountPageActivity;

public final class PasswordDialogCancelListener implements DialogInterface.OnClickListener {
    final CreateEmailAccountPageActivity activity;

    public PasswordDialogCancelListener(CreateEmailAccountPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
