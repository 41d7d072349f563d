/*
 * Click listener that marks the login page's password layout as selected on any click.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class PasswordFieldClickListener implements View.OnClickListener {
    final LoginPageActivity activity;

    public PasswordFieldClickListener(LoginPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginPageActivity.getPasswordLayout(this.activity).setSelected(true);
    }
}
