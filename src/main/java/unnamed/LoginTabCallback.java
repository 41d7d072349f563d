package unnamed;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class LoginTabCallback implements ResultCallback2 {
    final LoginPageActivity activity;

    public LoginTabCallback(LoginPageActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onResult(int code, RequestError error) {
        // The social login view is removed on every result.
        LoginPageActivity.getMainLayout(this.activity).removeView(LoginPageActivity.getSocialLoginView(this.activity));
        if (error == null) {
            // Code 0 starts Twitter and code 1 starts Facebook. Errors and other codes do nothing
            // further.
            switch (code) {
                case 0:
                    LoginPageActivity.startTwitterFlow(this.activity);
                    return;
                case 1:
                    LoginPageActivity.startFacebookFlow(this.activity);
                    return;
                default:
                    return;
            }
        }
    }
}
