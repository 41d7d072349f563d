/*
 * Item click listener for the map settings list that opens the clear map cache dialog on any row
 * click, whatever position or view was tapped.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class SettingsMapRowClickListener implements AdapterView.OnItemClickListener {

	final SettingsPageFragment fragment;
	
	public SettingsMapRowClickListener(SettingsPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		SettingsPageFragment.showClearMapCacheDialog(fragment);
	}
}
