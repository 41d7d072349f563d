/*
 * Handles the dialog's confirm button: it logs the click, closes the dialog and finishes the
 * recorder activity with its result.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final TrackRecorderPageActivity activity;

	public ConfirmDialogListener(TrackRecorderPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		Log.d("Action", "ok dialog action");
        // The dialog is dismissed before the activity finishes.
        dialog.dismiss();
        activity.finishWithResult();
	}

}
