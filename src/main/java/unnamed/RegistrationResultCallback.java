/*
 * Finish callback for saving the completed registration. On success it makes the profile data the
 * app's current user, saves it to preferences, hides the overlay and finishes the page with
 * success. On error it shows the error and hides the overlay.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.CompleteRegistrationPageActivity;

public final class RegistrationResultCallback implements ProcessFinishListener {
    final CompleteRegistrationPageActivity activity;

    public RegistrationResultCallback(CompleteRegistrationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished(BaseProcess caller, ServiceError error) {
        if (error == null) {
            // The user is set and saved before the page finishes, so the stored profile is in
            // place when the page closes.
            HUDWAYApp.locationHolder.setUser(CompleteRegistrationPageActivity.getProfileData());
            AuthenticatedUser.saveToPreferences(CompleteRegistrationPageActivity.getProfileData());
            this.activity.pageState.hide();
            CompleteRegistrationPageActivity.finishWithSuccess(this.activity);
            return;
        }
        HUDWAYApp.appEvents.showError(error, this.activity);
        this.activity.pageState.hide();
    }
}
