package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * OK of the market-research survey: stores the consent and starts the agent.
 */
public final class SurveyAcceptListener implements View.OnClickListener {

	final Context context;
	final String appKey;
	final AlertDialog dialog;

	public SurveyAcceptListener(Context context, String appKey, AlertDialog dialog) {
		this.context = context;
		this.appKey = appKey;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		PlacedPrefs.setDialogShown(context, true);
		PlacedPrefs.setEnabled(context, true);
		LocationStarter.start(context, appKey);
		dialog.dismiss();
	}
}
