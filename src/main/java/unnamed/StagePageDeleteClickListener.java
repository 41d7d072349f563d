/*
 * Starts stage deletion by showing a confirmation dialog: OK goes to
 * StagePageDeleteConfirmListener, which deletes the stage and closes the page, and the cancel
 * button goes to StagePageDeleteCancelListener, which only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;
import com.EVLARIX.HUDWAY.R;

public final class StagePageDeleteClickListener implements DialogInterface.OnClickListener {
	final StagePageFragment fragment;

	public StagePageDeleteClickListener(StagePageFragment stagepagefragment) {
		fragment = stagepagefragment;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		StagePageFragment stagepagefragment = fragment;
		Log.i("Action", "delete action");
		AlertDialog.Builder builder = new AlertDialog.Builder(stagepagefragment.getActivity());
		builder.setTitle(stagepagefragment.getResources().getString(R.string.StageController_alert_delete_stage_title));
		builder.setPositiveButton("OK", new StagePageDeleteConfirmListener(stagepagefragment));
		builder.setNegativeButton(stagepagefragment.getResources().getString(R.string.Alerts_cancel_alert_button), new StagePageDeleteCancelListener(stagepagefragment));
		// Not cancelable, so back or an outside touch cannot close it; the user must pick one of
		// the two buttons.
		builder.setCancelable(false);
		builder.create().show();
	}
}
