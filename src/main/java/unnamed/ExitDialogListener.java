/*
 * Dialog button listener that finishes the central activity on any button.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    final CentralActivity activity;

	public ExitDialogListener(CentralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
