/*
 * Stage details dialog button listener that logs the cancel action under the Action tag and then
 * dismisses, not cancels, the dialog, so no cancel listener runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.StageDetailsPage.StageDetailsPageFragment;

public final class StageDetailsCancelListener implements DialogInterface.OnClickListener {
	final StageDetailsPageFragment fragment;

	public StageDetailsCancelListener(StageDetailsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.i("Action", "cancel dialog action");
		dialog.dismiss();
	}
}
