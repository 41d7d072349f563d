/*
 * Dialog button listener whose click does nothing itself; the AlertDialog button still dismisses
 * the dialog, so pressing it closes the dialog without storing the input.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateEmailAccountPageActivity;

public final class EmailDialogCancelListener implements DialogInterface.OnClickListener {
    final CreateEmailAccountPageActivity activity;

    public EmailDialogCancelListener(CreateEmailAccountPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
