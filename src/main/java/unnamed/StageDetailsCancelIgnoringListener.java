/*
 * Cancel listener for a stage details dialog whose onCancel does nothing, so canceling only closes
 * the dialog; the stored fragment is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsCancelIgnoringListener implements DialogInterface.OnCancelListener {
	final StageDetailsPageFragment fragment;

	public StageDetailsCancelIgnoringListener(StageDetailsPageFragment stagedetailspagefragment) {
		fragment = stagedetailspagefragment;
	}

	@Override
	public final void onCancel(DialogInterface dialoginterface) {
	}
}
