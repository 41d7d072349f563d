/*
 * Completion callback for creating an email account: with no error it hands the new user to the
 * page's completeRegistration step, otherwise it hides the page overlay and shows the error
 * through the app's event handler.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateEmailAccountPageActivity;

public final class CreateEmailAccountResultCallback implements AccountCreationCallback {
    final CreateEmailAccountPageActivity activity;

    public CreateEmailAccountResultCallback(CreateEmailAccountPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(AuthenticatedUser user, ServiceError error) {
        if (error == null) {
            CreateEmailAccountPageActivity.startCompleteRegistration(this.activity, user);
            return;
        }
        this.activity.pageState.hide();
        HUDWAYApp.appEvents.showError(error, this.activity);
    }
}
