/*
 * Cancel listener for saving user info: it logs the cancellation under the "Action" tag and
 * cancels the UserEditTask passed at construction.
 */
package unnamed;

import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CompleteRegistrationPageActivity;

public final class SaveUserInfoCancelListener implements CancelListener {
    final CompleteRegistrationPageActivity activity;
    final UserEditTask saveTask;

    public SaveUserInfoCancelListener(CompleteRegistrationPageActivity activity, UserEditTask task) {
        this.activity = activity;
        this.saveTask = task;
    }

    @Override
    public final void onCancel() {
        Log.i("Action", "user cancel save user info on the server");
        this.saveTask.cancel();
    }
}
