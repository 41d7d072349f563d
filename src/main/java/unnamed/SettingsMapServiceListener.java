/*
 * Click handler for the map service list. The clicked position becomes the checked row, the stored
 * map service setting and the helper's property value, and the map type list is then rebuilt from
 * it.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class SettingsMapServiceListener implements AdapterView.OnItemClickListener {

	final SettingsPageFragment fragment;
	
	public SettingsMapServiceListener(SettingsPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Log.i("Action", "item click");
		SettingsPageFragment.getMapAdapter(this.fragment).setSelectedIndex(position);
		
		SettingsManager.getInstance().setInt("SettingsMapServiceKey", position);
		SettingsPageFragment.getMapServiceHelper(this.fragment).propType.setInt(position);
		
		int provider = position;
		// The saved map type is read back so that the rebuilt list is given the current type
		// together with the new service.
		int type = SettingsManager.getInstance().getInt("SettingsMapTypeKey");
		
		//在切换真正地图服务的时候，同时更新地图类型设置列表
		SettingsPageFragment.populateMapTypeList(this.fragment, provider, type);
	}
}
