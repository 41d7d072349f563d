/*
 * When its dialog is dismissed, tells the fragment to set its active dialog to null, so the
 * fragment stops referring to the closed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsDismissListener implements DialogInterface.OnDismissListener {
	final StageDetailsPageFragment fragment;

	public StageDetailsDismissListener(StageDetailsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		StageDetailsPageFragment.setActiveDialog(this.fragment, null);
	}
}
