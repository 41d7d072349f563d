/*
 * Performs the confirmed delete: hides the navigator, asks StageManager to delete the fragment's
 * stage, then closes the stage page.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StagePage.StagePageFragment;

public final class StagePageDeleteConfirmListener implements DialogInterface.OnClickListener {
	final StagePageFragment fragment;

	StagePageDeleteConfirmListener(StagePageFragment stagepagefragment) {
		fragment = stagepagefragment;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		fragment.getNavigator().hide();
		// The stage is read from the fragment here, before closePage runs.
		StageManager.getInstance().deleteStage(StagePageFragment.getStage(fragment));
		fragment.closePage();
	}
}
