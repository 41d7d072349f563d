/*
 * Distance unit dialog handler. It stores the chosen item index as the distance unit setting and
 * copies it into the helper's property. It then refreshes the settings row's description and
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class SettingsDistanceUnitListener implements DialogInterface.OnClickListener {

	final SettingsPageFragment fragment;
	/**
	 * Position of the settings row that shows the unit; which, by contrast, is the index of the
	 * choice picked in the dialog.
	 */
	final int unitIndex;
	
	public SettingsDistanceUnitListener(SettingsPageFragment controller, int index) {
		this.fragment = controller;
		this.unitIndex = index;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.d("Action", "item click");
		
		SettingsManager.getInstance().setInt("SettingsNavigationDistanceUnitKey", which);
		SettingsPageFragment.getDistanceUnitHelper(fragment).propType.setInt(which);
		
		SettingsPageFragment.getSettingsAdapter(fragment).setItemDescription(unitIndex, SettingsPageFragment.getDistanceUnitHelper(fragment).getValueTitle());
		dialog.dismiss();
	}
}
