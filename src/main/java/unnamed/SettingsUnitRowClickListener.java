/*
 * Item click listener that opens the settings page's map type dialog for any clicked row;
 * position, id and view are not read.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class SettingsUnitRowClickListener implements AdapterView.OnItemClickListener {

	final SettingsPageFragment fragment;
	
	public SettingsUnitRowClickListener(SettingsPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		SettingsPageFragment.showMapTypeDialog(fragment);
	}
}
