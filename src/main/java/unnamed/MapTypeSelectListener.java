/*
 * Handles a pick in the map type dialog: it saves the chosen index under the map type settings
 * key, hands row index and choice to the fragment's populateMapTypeList, and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class MapTypeSelectListener implements DialogInterface.OnClickListener {
	final SettingsPageFragment fragment;
	final int index;

	public MapTypeSelectListener(SettingsPageFragment fragment, int index) {
		super();
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingsManager.getInstance().setInt("SettingsMapTypeKey", which);
		SettingsPageFragment.populateMapTypeList(this.fragment, this.index, which);
		dialog.dismiss();
	}
}
