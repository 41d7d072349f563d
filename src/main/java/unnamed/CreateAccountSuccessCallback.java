/*
 * Completion callback for the Facebook sign-in started by CreateAccountResultCallback: with no
 * error it moves on to completing registration for the returned user, otherwise it hides the page
 * overlay and shows the error.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateAccountPageActivity;

final class CreateAccountSuccessCallback implements AccountCreationCallback {
    final CreateAccountResultCallback owner;

    CreateAccountSuccessCallback(CreateAccountResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(AuthenticatedUser user, ServiceError error) {
        if (error == null) {
            CreateAccountPageActivity.startCompleteRegistration(this.owner.activity, user);
            return;
        }
        this.owner.activity.pageState.hide();
        HUDWAYApp.appEvents.showError(error, this.owner.activity);
    }
}
