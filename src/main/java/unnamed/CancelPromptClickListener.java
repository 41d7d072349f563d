/*
 * Dialog button listener that cancels its dialog, so a registered cancel listener runs as well as
 * the dialog's dismiss listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class CancelPromptClickListener implements DialogInterface.OnClickListener {
	final SettingsPageFragment fragment;

	public CancelPromptClickListener(SettingsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
