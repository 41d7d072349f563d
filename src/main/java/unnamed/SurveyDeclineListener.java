package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Cancel of the market-research survey: stores the refusal.
 */
public final class SurveyDeclineListener implements View.OnClickListener {

	final Context context;
	final AlertDialog dialog;

	public SurveyDeclineListener(Context context, AlertDialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		PlacedPrefs.setDialogShown(context, true);
		PlacedPrefs.setEnabled(context, false);
		dialog.dismiss();
	}
}
