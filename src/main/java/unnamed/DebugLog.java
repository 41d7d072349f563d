package unnamed;

import android.util.Log;

/**
 * Debug-level log lines.
 */
public final class DebugLog {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
