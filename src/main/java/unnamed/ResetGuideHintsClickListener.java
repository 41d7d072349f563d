/*
 * Sets three stored boolean flags to false, the ones whose keys mark the create-route,
 * route-selecting and HUD guides as already shown, so each guide counts as unseen again.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class ResetGuideHintsClickListener implements DialogInterface.OnClickListener {
	final SettingsPageFragment fragment;

	public ResetGuideHintsClickListener(SettingsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingsManager.getInstance().setBoolean("SettingsAlreadyShowUICreateRouteGuide", false);
		SettingsManager.getInstance().setBoolean("SettingsAlreadyShowUISelectingRouteGuide", false);
		SettingsManager.getInstance().setBoolean("SettingsAlreadyShowUIHUDGuide", false);
	}
}
