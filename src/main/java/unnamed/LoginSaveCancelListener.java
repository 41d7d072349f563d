/*
 * Cancel listener that calls cancel on the AuthenticatedUser passed at construction.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class LoginSaveCancelListener implements CancelListener {
    final LoginPageActivity activity;
    final AuthenticatedUser user;

    public LoginSaveCancelListener(LoginPageActivity activity, AuthenticatedUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onCancel() {
        this.user.cancel();
    }
}
