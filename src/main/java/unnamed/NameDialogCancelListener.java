/*
 * Cancel button listener of the name dialog: it cancels the dialog returned by getNameDialog, then
 * passes null to the page's clearNameDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CompleteRegistrationPageActivity;

public final class NameDialogCancelListener implements DialogInterface.OnClickListener {
    final CompleteRegistrationPageActivity activity;

    public NameDialogCancelListener(CompleteRegistrationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CompleteRegistrationPageActivity.getNameDialog(this.activity).cancel();
        CompleteRegistrationPageActivity.clearNameDialog(this.activity, null);
    }
}
