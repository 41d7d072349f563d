/*
 * Focus listener that keeps the login page's email layout selected exactly while the watched view
 * has focus.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class LoginFieldFocusListener implements View.OnFocusChangeListener {
    final LoginPageActivity activity;

    public LoginFieldFocusListener(LoginPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        LoginPageActivity.getEmailLayout(this.activity).setSelected(hasFocus);
    }
}
