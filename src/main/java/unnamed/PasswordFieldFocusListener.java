/*
 * Focus listener that keeps the login page's password layout selected exactly while the watched
 * view has focus.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class PasswordFieldFocusListener implements View.OnFocusChangeListener {
    final LoginPageActivity activity;

    public PasswordFieldFocusListener(LoginPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        LoginPageActivity.getPasswordLayout(this.activity).setSelected(hasFocus);
    }
}
