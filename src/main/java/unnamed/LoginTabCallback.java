package unnamed;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class LoginTabCallback implements ResultWithCodeListener {
    final LoginPageActivity activity;

    public LoginTabCallback(LoginPageActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onResultWithCode(int code, ServiceError error) {
        // The social login view is removed on every result.
        LoginPageActivity.getMainLayout(this.activity).removeView(LoginPageActivity.getSocialLoginView(this.activity));
        if (error == null) {
            // Code 0 starts Facebook and code 1 starts Twitter, as the page types of the login
            // view. Errors and other codes do nothing further.
            switch (code) {
                case 0:
                    LoginPageActivity.startFacebookFlow(this.activity);
                    return;
                case 1:
                    LoginPageActivity.startTwitterFlow(this.activity);
                    return;
                default:
                    return;
            }
        }
    }
}
