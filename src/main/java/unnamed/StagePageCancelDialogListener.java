/*
 * Stage page dialog button handler that cancels the dialog, which unlike dismiss also runs any
 * cancel listener set on it.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class StagePageCancelDialogListener implements DialogInterface.OnClickListener {
	final StagePageFragment fragment;

	StagePageCancelDialogListener(StagePageFragment stagepagefragment) {
		fragment = stagepagefragment;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
