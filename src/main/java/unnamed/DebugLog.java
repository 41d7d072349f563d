package unnamed;

import android.util.Log;

/**
 * Debug messages of the track calculation and saving steps.
 */
public final class DebugLog {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
