/*
 * Restores a travel session saved in settings as an encoded string plus a timestamp.
 * restoreSession decodes the string into savedBundle. A session under an hour old is reopened at
 * once; an older one prompts the user, and the prompt's delete and save listeners read
 * savedBundle. clearSession blanks the stored string and resets the timestamp. SessionMarkTask
 * refreshes the timestamp through markSaveTime.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelPageActivity;
import com.EVLARIX.HUDWAY.R;

import java.util.Timer;

public final class TravelSessionManager {
	
	private Context context;
	public Timer timer = new Timer();
	Bundle savedBundle;
	
	public static void markSaveTime() {
		SettingsManager.getInstance().setLong(
			"SettingsSavingTravelPageDataContextDateTime", System.currentTimeMillis());
	}
	
	public final void restoreSession(Context context) {
		this.context = context;
		long timeline = SettingsManager.getInstance().getLong("SettingsSavingTravelPageDataContextDateTime");
		// Only a positive timestamp means a session was saved.
		if (timeline > 0) {
			String data = (String) SettingsManager.getInstance().settingsMap.get("SettingsSavingTravelPageDataContext");
			if (data == null) data = "";
			Bundle bundle = new Bundle();
			boolean isErrorOccured = true;
			// Entries are stored as "name:type:value", separated by commas
			String[] parts = data.split(",");
			for (int i = 0; i < parts.length; i++) {
				String part = parts[i];
				String[] item = part.split(":");
				// Parsing stops at the first entry with fewer than three parts. For example, an
				// empty string splits to one empty entry, so nothing is decoded.
				if (item.length < 3) break;
				if (item[1].equalsIgnoreCase("double")) {
					bundle.putDouble(item[0], Double.parseDouble(item[2]));
				} else if (item[1].equalsIgnoreCase("float")) {
					bundle.putFloat(item[0], Float.parseFloat(item[2]));
				} else if (item[1].equalsIgnoreCase("integer")) {
					bundle.putInt(item[0], Integer.parseInt(item[2]));
				} else if (item[1].equalsIgnoreCase("boolean")) {
					bundle.putBoolean(item[0], Boolean.parseBoolean(item[2]));
				} else if (item[1].equalsIgnoreCase("string")) {
					bundle.putString(item[0], item[2]);
				} else continue;
				isErrorOccured = false;
			}
			// A session is valid when at least one entry decoded. For example,
			// "speed:float:12.5,mode:x:1" yields a bundle holding only speed.
			if (isErrorOccured) bundle = null;
			if (bundle != null) {
				savedBundle = bundle;
				// 3600000 ms is one hour. A younger session reopens directly by opening the
				// routing page and then pushing the travel page.
				if (Long.valueOf(System.currentTimeMillis()) - timeline < 3600000L) {
					// A copy is used so that savedBundle itself is left unchanged.
					Bundle result = new Bundle(savedBundle);
					result.remove("TravelController_isNeedCountdown");
					HUDWAYApp.appEvents.open(null, RoutingPageFragment.class);
					HUDWAYApp.appEvents.push(result, TravelPageActivity.class);
				} else {
					AlertDialog.Builder restoreDialogBuilder = new AlertDialog.Builder(this.context);
					restoreDialogBuilder.setTitle(R.string.SavedTravelSession_restore_alert_title);
					restoreDialogBuilder.setMessage(R.string.SavedTravelSession_restore_alert_message);
					restoreDialogBuilder.setNegativeButton(R.string.SavedTravelSession_delete_session_button, new DeleteSessionClickListener(this));
					restoreDialogBuilder.setPositiveButton(R.string.SavedTravelSession_save_session_button, new SaveSessionClickListener(this));
					restoreDialogBuilder.create().show();
				}
			} else clearSession();
		}
	}
	
	public final void clearSession() {
		timer.purge();
		SettingsManager.getInstance().setString("SettingsSavingTravelPageDataContext", "");
		SettingsManager.getInstance().setInt("SettingsSavingTravelPageDataContextDateTime", 0);
	}
}
