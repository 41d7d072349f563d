/*
 * Handles the result of a login request on the login page. On success it starts an asynchronous
 * UserGetInfoTask for the authenticated user and hands the outcome to LoginSuccessListener. On
 * failure it logs out of the social network matching the error code and retries the Twitter or
 * Facebook login for those codes. It then shows the error and hides the page state.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class LoginRequestCallback implements AccountCreationCallback {
  final LoginPageActivity loginActivity;
  
  public LoginRequestCallback(LoginPageActivity activity) {
    loginActivity = activity;
  }

  @Override
  public final void onComplete(AuthenticatedUser authenticatedUser, ServiceError error) {
    if (error == null) {
       UserGetInfoTask userGetInfoTask = new UserGetInfoTask(authenticatedUser.getServerId(), authenticatedUser);

       userGetInfoTask.setListenerAsync(new LoginSuccessListener(this, authenticatedUser));
       userGetInfoTask.start5();
       return;
    }

    // Only 3310, 3320 and 3330 trigger a logout. 3310 logs out without retrying, and any other
    // code goes straight to the error display.
    switch (error.code) {
      case 3310:
        VkSocial.logout();
        break;
      case 3320:
        TwitterSocial.logout();
        loginActivity.loginInTwitterAction(null);
        break;
      case 3330:
        FacebookSocial.logout();
        loginActivity.loginInFacebookAction(null);
        break;
    }
    HUDWAYApp.appEvents.showError(error, loginActivity);
    loginActivity.pageState.hide();
  }
}
