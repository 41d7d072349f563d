package unnamed;

import android.app.Activity;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

/**
 * Stand-in for the Google Analytics activity hook: tells the app's tracker that an activity stopped.
 */
public final class ActivityObserver {

	private ActivityObserver() {
	}

	public static void activityStop(Activity activity) {
		HUDWAYApp.sessionTracker.activityStop(activity);
	}
}
