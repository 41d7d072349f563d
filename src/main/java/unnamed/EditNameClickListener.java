/*
 * Click listener that forwards any click to the complete-registration page's editNameAction,
 * passing along the clicked view.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CompleteRegistrationPageActivity;

public final class EditNameClickListener implements View.OnClickListener {
    final CompleteRegistrationPageActivity activity;

    public EditNameClickListener(CompleteRegistrationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.editNameAction(v);
    }
}
