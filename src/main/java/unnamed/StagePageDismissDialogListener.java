/*
 * Stage page dialog button handler that dismisses the dialog without canceling it, so any cancel
 * listener on the dialog is not called.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class StagePageDismissDialogListener implements DialogInterface.OnClickListener {
	final StagePageFragment fragment;

	public StagePageDismissDialogListener(StagePageFragment stagepagefragment) {
		fragment = stagepagefragment;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
