/*
 * Toggles Facebook sharing on the fragment. It logs analytics and flips the flag, then queues the
 * Facebook share, or notifies the list by name when sharing is turned off, and finally reloads the
 * action bar.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class ShareFacebookClickListener implements View.OnClickListener {
	
	final TrackPageFragment fragment;

	public ShareFacebookClickListener(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Log.i("Action", "share to facebook action");
		SessionTracker analytics = HUDWAYApp.sessionTracker;
		analytics.analytics.logEvent("share_track");
		analytics.analytics.logEvent("share_facebook");
		// Apart from the spacing, this is facebookChecked = !facebookChecked, a plain toggle.
		fragment.facebookChecked  =! fragment.facebookChecked;
		if (fragment.facebookChecked) {
			fragment.session.actions.addLast(fragment.facebookShare);
		} else {
			fragment.session.actions.notifyChanged(fragment.facebookShare.name);
		}
		fragment.loadActionBar();

	}

}
