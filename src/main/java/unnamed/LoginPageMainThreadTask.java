/*
 * Timer task that, on the main thread, hides the login activity's page state and then finishes the
 * activity with its result.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class LoginPageMainThreadTask extends MainThreadTimerTask {
  final LoginPageActivity loginActivity;

  public LoginPageMainThreadTask(LoginPageActivity activity) {
    loginActivity = activity;
  }

  @Override
  public final void runOnMainThread() {
    loginActivity.pageState.hide();
    loginActivity.finishWithResult();
  }
}
