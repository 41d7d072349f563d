/*
 * Negative button handler of the delete confirmation built by StagePageDeleteClickListener; it
 * only dismisses the dialog and leaves the stage untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class StagePageDeleteCancelListener implements DialogInterface.OnClickListener {
	final StagePageFragment fragment;

	StagePageDeleteCancelListener(StagePageFragment stagepagefragment) {
		fragment = stagepagefragment;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
