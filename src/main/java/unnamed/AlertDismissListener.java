package unnamed;

import android.content.DialogInterface;

/**
 * Closes the notice dialog it is attached to.
 */
public final class AlertDismissListener implements DialogInterface.OnClickListener {
	final AppEvents appEvents;

	public AlertDismissListener(AppEvents appEvents) {
		this.appEvents = appEvents;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
