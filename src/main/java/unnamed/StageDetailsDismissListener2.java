/*
 * Clears the stage details page's active dialog whenever a dialog is dismissed, by passing null to
 * the fragment's static setActiveDialog accessor.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsDismissListener2 implements DialogInterface.OnDismissListener {
	final StageDetailsPageFragment fragment;

	public StageDetailsDismissListener2(StageDetailsPageFragment stagedetailspagefragment) {
		fragment = stagedetailspagefragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialoginterface) {
		// Dismissal follows button clicks and cancels alike, so the fragment stops holding a
		// dialog that is gone.
		StageDetailsPageFragment.setActiveDialog(fragment, (AlertDialog) null);
	}
}
