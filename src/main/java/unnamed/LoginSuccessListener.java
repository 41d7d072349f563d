package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.R;

/**
 * Runs after the user-info fetch. Only on success does it copy properties 0 and 8 into the
 * logged-in user, then enter the app. A failed fetch is shown and unlocks the login page.
 */
final class LoginSuccessListener implements ProcessFinishListener {
  final LoginRequestCallback loginCallback;
  final AuthenticatedUser pendingRequest;

  LoginSuccessListener(LoginRequestCallback loginCallback, AuthenticatedUser pendingRequest) {
    this.loginCallback = loginCallback;
    this.pendingRequest = pendingRequest;
  }

  @Override
  public final void onFinished(BaseProcess baseProcess, ServiceError error) {
    if (error == null) {
      HUDWAYApp.sessionTracker.analytics.logEvent("login_success");
      // LoginRequestCallback attaches this listener to a UserGetInfoTask, so the cast matches.
      UserGetInfoTask userTask = (UserGetInfoTask)baseProcess;
      ((UserProperty)pendingRequest.getProperties().getProperty(0)).value = ((UserProperty)userTask.fetchedProfile.getProperties().getProperty(0)).getValue();
      ((UserProperty)pendingRequest.getProperties().getProperty(8)).value = ((UserProperty)userTask.fetchedProfile.getProperties().getProperty(8)).getValue();
      // The properties are copied first so the app is entered with them set.
      LoginPageActivity.enterAppWith(loginCallback.loginActivity, pendingRequest);
      loginCallback.loginActivity.pageState.showToastResource(R.string.LoginController_lock_alert_success_login);
    } else {
      HUDWAYApp.appEvents.showError(error, loginCallback.loginActivity);
      loginCallback.loginActivity.pageState.hide();
    }
  }
}
