/*
 * Handles the delete confirmation button: it logs the click, dismisses the dialog, then calls the
 * activity's deleteAction with a null view.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final TrackRecorderPageActivity activity;

	public DeleteConfirmListener(TrackRecorderPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
        Log.i("Action", "ok dialog action");
        dialog.dismiss();
        // No view is passed, since this call does not come from a view click.
        activity.deleteAction(null);
	}

}
