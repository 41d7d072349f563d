/*
 * Toggles VK sharing on the fragment. It logs analytics and flips the flag, then queues the VK
 * share, or notifies the list by name when sharing is turned off, and finally reloads the action
 * bar.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ShareVkClickListener implements View.OnClickListener {
	
	final TrackPageFragment fragment;

	public ShareVkClickListener(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Log.i("Action", "share to VK action");
		SessionTracker analytics = HUDWAYApp.sessionTracker;
		analytics.analytics.logEvent("share_track");
		analytics.analytics.logEvent("share_vk");
		fragment.vkChecked = !fragment.vkChecked;
		if (fragment.vkChecked) {
			fragment.session.actions.addLast(fragment.vkShare);
		} else {
			// Unchecking passes the share's name, not the share object.
			fragment.session.actions.notifyChanged(fragment.vkShare.name);
		}
		fragment.loadActionBar();

	}

}
