/*
 * Dialog button listener whose click does nothing itself; the AlertDialog button still dismisses
 * the dialog, so pressing it closes the dialog without storing anything.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateEmailAccountPageActivity;

public final class EmailDialogDismissListener implements DialogInterface.OnClickListener {
    final CreateEmailAccountPageActivity activity;

    public EmailDialogDismissListener(CreateEmailAccountPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
