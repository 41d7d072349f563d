package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

import java.util.Map;

/**
 * Stand-in for the Google Analytics hit sender: records a built hit on the app's tracker.
 */
public final class AnalyticsReporter {

	private AnalyticsReporter() {
	}

	/** Sends a hit made by {@link EventTracker#createEvent}; its label names the event. */
	public static void send(Object hit) {
		Object label = hit instanceof Map ? ((Map<?, ?>) hit).get("label") : hit;
		HUDWAYApp.sessionTracker.analytics.logEvent(String.valueOf(label));
	}
}
