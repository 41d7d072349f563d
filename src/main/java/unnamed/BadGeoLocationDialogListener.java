/*
 * Dialog button listener that, on any button, stores true under the bad-geolocation alert setting
 * key and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;

public final class BadGeoLocationDialogListener implements DialogInterface.OnClickListener {
    final CentralActivity activity;

	public BadGeoLocationDialogListener(CentralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingsManager.getInstance().setBoolean("SettingsBadGeoLocationShowAlertKey", true);
		dialog.dismiss();
	}
}
