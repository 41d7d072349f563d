package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Analytics event tracker: records each hit as "kind:name" in memory and logs it.
 */
public class EventTracker {

	private static final String TAG = "EventTracker";

	/** Every hit recorded, oldest first. */
	public final List<String> hits = new ArrayList<String>();

	/** Logs a user action. */
	public void logEvent(String name) {
		record("event", name);
	}

	/** Logs the screen that is shown. */
	public void logScreen(String name) {
		record("screen", name);
	}

	synchronized void record(String kind, String name) {
		hits.add(kind + ":" + name);
		Log.i(TAG, kind + " " + name);
	}

	/** Builds an event hit with its category, action and label. */
	public static Map<String, String> createEvent(String category, String action, String label) {
		Map<String, String> event = new HashMap<String, String>();
		event.put("category", category);
		event.put("action", action);
		event.put("label", label);
		return event;
	}
}
