/*
 * Cancel callback for the login page: it hides the page's overlay state and sets the social login
 * view's delegate to null.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class LoginCancelListener implements ActionCallback {
    final LoginPageActivity activity;

    public LoginCancelListener(LoginPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        this.activity.pageState.hide();
        LoginPageActivity.getSocialLoginView(this.activity).setDelegate(null);
    }
}
