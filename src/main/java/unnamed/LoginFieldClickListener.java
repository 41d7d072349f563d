/*
 * Click listener that marks the login page's email layout as selected on any click.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class LoginFieldClickListener implements View.OnClickListener {
    final LoginPageActivity activity;

    public LoginFieldClickListener(LoginPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginPageActivity.getEmailLayout(this.activity).setSelected(true);
    }
}
