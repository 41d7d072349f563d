/*
 * Item click handler for the main settings list that looks up the clicked row in the settings
 * adapter and opens a choice dialog based on its type.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class SettingsRowClickListener implements AdapterView.OnItemClickListener {
	final SettingsPageFragment fragment;

	public SettingsRowClickListener(SettingsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		SettingsDetailRowItem item;
		Log.d("Action", "item click");
		item = (SettingsDetailRowItem)SettingsPageFragment.getSettingsAdapter(this.fragment).getItem(index);
		// Type 1 opens the speed unit dialog and type 3 the auto-lock dialog, both given the row
		// position for later updates; other types do nothing.
		switch(item.type) {
			case 1: {
				SettingsPageFragment.showSpeedUnitDialog(this.fragment, index);
				break;
			}
			case 3: {
				SettingsPageFragment.showAutoLockDialog(this.fragment, index);
				break;
			}
			default: {
				break;
			}
		}
	}
}
