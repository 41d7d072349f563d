/*
 * Editor action listener that starts the login page's login action for any action code, passing
 * the text view.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginPageActivity activity;

    public LoginEditorActionListener(LoginPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        this.activity.loginInHudwayAction(textView);
        // Returning false leaves the action unconsumed, so the text view's default handling still
        // runs.
        return false;
    }
}
