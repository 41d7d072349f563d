/*
 * Dialog button listener that dismisses its dialog; a cancel listener on the dialog is not called,
 * since dismiss is not cancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class DismissPromptClickListener implements DialogInterface.OnClickListener {
	final SettingsPageFragment fragment;

	public DismissPromptClickListener(SettingsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
