/*
 * Item click handler for the voice settings list that reads the clicked row from the fragment's
 * voice adapter and reacts only to one row type.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class SettingsDetailClickListener implements AdapterView.OnItemClickListener {
	final SettingsPageFragment fragment;

	public SettingsDetailClickListener(SettingsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		SettingsDetailRowItem item;
		Log.d("Action", "item click");
		item = (SettingsDetailRowItem)SettingsPageFragment.getVoiceAdapter(this.fragment).getItem(index);
		// Only type 4 rows open the voice level dialog, which receives the row position; taps on
		// rows of any other type are ignored.
		if(item.type == 4) {
			SettingsPageFragment.showVoiceLevelDialog(this.fragment, index);
		}
	}
}
