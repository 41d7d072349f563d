/*
 * Dialog button listener that cancels the dialog on click, so any cancel listener set on that
 * dialog runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;

public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final CentralActivity activity;

	public CancelDialogListener2(CentralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
