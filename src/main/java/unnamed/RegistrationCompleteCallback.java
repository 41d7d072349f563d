/*
 * Finish callback for loading the user's profile on the complete-registration page. On success it
 * copies chosen properties from the fetched profile into the page's shared profile data. It then
 * refreshes the username, avatar and parameter list from that data. On error it shows the error,
 * and in both cases the page overlay is hidden at the end.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.CompleteRegistrationPageActivity;

public final class RegistrationCompleteCallback implements ProcessFinishListener {
    final CompleteRegistrationPageActivity activity;

    public RegistrationCompleteCallback(CompleteRegistrationPageActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onFinished(BaseProcess caller, ServiceError error) {
        // On error the error is shown and pageState is hidden, so the page can still be saved.
        if (error != null) {
            HUDWAYApp.appEvents.showError(error, this.activity);
            this.activity.pageState.hide();
        } else {
            // On success the caller must be a UserGetInfoTask; any other BaseProcess makes this
            // cast throw ClassCastException.
            UserGetInfoTask getterTask = (UserGetInfoTask) caller;
            // Only properties 0, 5 and 8 are copied; the other properties of the page's profile
            // keep their current values.
            CompleteRegistrationPageActivity.getProfileData().getProperties().getProperty(0).value =
                    getterTask.fetchedProfile.getProperties().getProperty(0).getValue();
            CompleteRegistrationPageActivity.getProfileData().getProperties().getProperty(5).value =
                    getterTask.fetchedProfile.getProperties().getProperty(5).getValue();
            CompleteRegistrationPageActivity.getProfileData().getProperties().getProperty(8).value =
                    getterTask.fetchedProfile.getProperties().getProperty(8).getValue();
            CompleteRegistrationPageActivity.getUsernameLine(this.activity).setVisibility(View.VISIBLE);
            CompleteRegistrationPageActivity.getAvatarImage(this.activity).setImageBitmap(
                    CompleteRegistrationPageActivity.cropAvatar(this.activity, CompleteRegistrationPageActivity.getProfileData().getAvatar()));
            CompleteRegistrationPageActivity.getUsernameText(this.activity).setText(
                    CompleteRegistrationPageActivity.getProfileData().getProperties().getProperty(0).getValue());
            // The adapter is cleared and refilled, so repeated calls don't stack entries; property
            // 5 is added before property 1.
            CompleteRegistrationPageActivity.getParamsAdapter(this.activity).clear();
            UserProperty currentParam = CompleteRegistrationPageActivity.getProfileData().getProperties().getProperty(5);
            // A property is left out of the list when it is null or its value is empty.
            if (currentParam != null && !currentParam.getValue().isEmpty()) {
                CompleteRegistrationPageActivity.getParamsAdapter(this.activity).add(currentParam);
            }
            currentParam = CompleteRegistrationPageActivity.getProfileData().getProperties().getProperty(1);
            if (currentParam != null && !currentParam.getValue().isEmpty()) {
                CompleteRegistrationPageActivity.getParamsAdapter(this.activity).add(currentParam);
            }
            this.activity.pageState.hide();
        }
    }
}
