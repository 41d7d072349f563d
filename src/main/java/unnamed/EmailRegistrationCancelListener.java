/*
 * Cancel callback for email registration: it logs the cancellation under the "Action" tag and
 * calls abort on the page's account form.
 */
package unnamed;

import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateEmailAccountPageActivity;

public final class EmailRegistrationCancelListener implements CancelListener {
    final CreateEmailAccountPageActivity activity;

    public EmailRegistrationCancelListener(CreateEmailAccountPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        Log.i("Action", "user cancel registration");
        CreateEmailAccountPageActivity.getAccountForm(this.activity).abort();
    }
}
