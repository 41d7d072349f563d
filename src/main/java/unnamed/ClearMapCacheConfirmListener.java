/*
 * Confirms clearing the map tile cache: the dialog closes, the fragment's navigator shows a
 * clearing message, and a DirectoryDeleteTask starts on the osmdroid tile directory.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;
import com.EVLARIX.HUDWAY.R;

import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;

public final class ClearMapCacheConfirmListener implements DialogInterface.OnClickListener {
	final SettingsPageFragment fragment;

	public ClearMapCacheConfirmListener(SettingsPageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.fragment.getNavigator().showMessageResource(R.string.SettingsController_clearing_map_cache_message_android);
		// The absolute tile base path is the task's single argument, and ClearMapCacheCallback
		// hides the message when the task finishes.
		new DirectoryDeleteTask(new ClearMapCacheCallback(this)).execute(new String[]{OpenStreetMapTileProviderConstants.TILE_PATH_BASE.getAbsolutePath()});
	}
}
