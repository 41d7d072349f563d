package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;

/**
 * Confirming the login prompt opens the login page.
 */
final class LoginPromptClickListener implements DialogInterface.OnClickListener {
	final AppEvents appEvents;

	LoginPromptClickListener(AppEvents appEvents) {
		this.appEvents = appEvents;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		appEvents.open(null, LoginPageActivity.class);
	}
}
