/*
 * Dialog button listener that asks the app's event hub to open the login page activity, passing
 * null as the first argument; the dialog itself is not dismissed here.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.LoginPage.LoginPageActivity;
import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class SettingsLogoutClickListener implements DialogInterface.OnClickListener {
	final SettingsPageFragment fragment;

	public SettingsLogoutClickListener(SettingsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		HUDWAYApp.appEvents.open(null, LoginPageActivity.class);
	}
}
