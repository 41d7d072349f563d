package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Google Analytics session tracker (no analytics server can be had):
 * it records screen starts, stops and events in memory and logs them; dispatch drops what it sent.
 */
public class SessionTracker {

	private static final String TAG = "SessionTracker";

	/** The event tracker that the pages log their events and screens to. */
	public EventTracker analytics = new EventTracker();

	/** Hits sent by {@link #dispatch()} so far. */
	public int dispatched;

	/** Records the start of an activity's session. */
	public void activityStart(Activity activity) {
		analytics.record("start", activity.getClass().getSimpleName());
	}

	/** Records the stop of an activity's session. */
	public void activityStop(Activity activity) {
		analytics.record("stop", activity.getClass().getSimpleName());
	}

	/** Sends the pending hits: the stand-in server accepts and drops them. */
	public void dispatch() {
		int pending = analytics.hits.size() - dispatched;
		Log.i(TAG, "dispatch " + pending + " hits");
		dispatched = analytics.hits.size();
	}

	/** Logs that a track was published to the cloud. */
	public void logPublish() {
		analytics.logEvent("share_cloud_success");
	}
}
