/*
 * Cancel callback for the create-account page: it hides the page's overlay state and sets the
 * social login view's delegate to null.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.CreateAccountPageActivity;

public final class CreateAccountCancelListener implements ActionCallback {
    final CreateAccountPageActivity activity;

    public CreateAccountCancelListener(CreateAccountPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        this.activity.pageState.hide();
        CreateAccountPageActivity.getSocialLoginView(this.activity).setDelegate(null);
    }
}
