package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A cancelled market-research survey counts as a refusal.
 */
public final class SurveyCancelListener implements DialogInterface.OnCancelListener {

	final Context context;
	final String appKey;

	public SurveyCancelListener(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		PlacedPrefs.setDialogShown(context, true);
		PlacedPrefs.setEnabled(context, false);
	}
}
