/*
 * Callback that, when given true, asks the user to restore purchases in an alert with a restore
 * button and a cancel button, each given the app's AppEvents; false does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.R;

public final class RestorePurchasesPrompt implements BooleanCallback {
    final LoginPageActivity activity;

    public RestorePurchasesPrompt(LoginPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean flag) {
        if (flag) {
            AppEvents navigator = HUDWAYApp.appEvents;
            // The dialog is built on CentralActivity.currentActivity, not on the login page held
            // by this object.
            Activity currentActivity = CentralActivity.currentActivity;
            AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
            builder.setTitle(R.string.Purchase_need_restore_purchases_alert_title);
            builder.setMessage(R.string.Purchase_need_restore_purchases_alert_message);
            builder.setPositiveButton(R.string.Purchase_restore_button, new RestoreClickListener(navigator));
            builder.setNegativeButton(R.string.Alerts_cancel_alert_button, new CancelClickListener3(navigator));
            // Not cancelable, so the back key and touches outside cannot close it; one of the two
            // buttons must be pressed.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
