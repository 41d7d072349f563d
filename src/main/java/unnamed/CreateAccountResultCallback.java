/*
 * Receives the choice made in the social login view of the create-account page and starts the
 * matching sign-in in the background, with a completion callback bound to this object's activity.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateAccountPageActivity;

public final class CreateAccountResultCallback implements ResultWithCodeListener {
    final CreateAccountPageActivity activity;

    public CreateAccountResultCallback(CreateAccountPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultWithCode(int code, ServiceError error) {
        // The social login view is removed on every result, error or not.
        CreateAccountPageActivity.getMainLayout(this.activity).removeView(CreateAccountPageActivity.getSocialLoginView(this.activity));
        if (error == null) {
            // Code 0 starts Facebook and code 1 starts Twitter; any other code returns and leaves
            // pageState as it is.
            switch (code) {
                case 0:
                    new FacebookConnector().authenticateInBackground(new CreateAccountSuccessCallback(this));
                    return;
                case 1:
                    new TwitterService().authenticateInBackground(new CreateAccountEmailCallback(this));
                    return;
                default:
                    return;
            }
        }
        // Only a non-null error reaches this point.
        this.activity.pageState.hide();
        HUDWAYApp.appEvents.showError(error, this.activity);
    }
}
