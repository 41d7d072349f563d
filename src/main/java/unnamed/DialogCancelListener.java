/*
 * Handles the dialog's cancel button by logging the click and dismissing the dialog, and leaves
 * the recorder activity as it was.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

	final TrackRecorderPageActivity activity;

	public DialogCancelListener(TrackRecorderPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
        Log.i("Action", "cancel dialog action");
        dialog.dismiss();
	}

}
