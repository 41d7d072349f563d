/*
 * Toggles Twitter sharing on the fragment. It logs analytics and flips the flag, then queues the
 * Twitter share, or notifies the list by name when sharing is turned off, and finally reloads the
 * action bar.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ShareTwitterClickListener implements View.OnClickListener {
	
	final TrackPageFragment fragment;

	public ShareTwitterClickListener(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Log.i("Action", "share to twitter action");
		SessionTracker analytics = HUDWAYApp.sessionTracker;
		analytics.analytics.logEvent("share_track");
		analytics.analytics.logEvent("share_twitter");
		fragment.twitterChecked = !fragment.twitterChecked;
		if (fragment.twitterChecked) {
			// Each time sharing is turned on, the share is added again at the end of the list.
			fragment.session.actions.addLast(fragment.twitterShare);
		} else {
			fragment.session.actions.notifyChanged(fragment.twitterShare.name);
		}
		fragment.loadActionBar();
	}

}
