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
		AnalyticsHelper analytics = HUDWAYApp.analytics;
		analytics.tracker.logEvent("share_track");
		// Both events are logged on every tap, including taps that uncheck.
		analytics.tracker.logEvent("share_vk");
		// The flag is flipped first, and its new value picks the branch: checked adds, unchecked
		// commits by name.
		fragment.vkChecked = !fragment.vkChecked;
		if (fragment.vkChecked) {
			fragment.session.socialActions.add(fragment.vkShare);
		} else {
			fragment.session.socialActions.commit(fragment.vkShare.name);
		}
		// Reloaded after the queue changes to reflect the new state.
		fragment.loadActionBar();

	}

}
