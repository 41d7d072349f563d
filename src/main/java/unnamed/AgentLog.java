package unnamed;

import android.util.Log;

/**
 * Logging of the market-research agent: the parts of a message are joined, and a Throwable part
 * is logged with its stack.
 */
class AgentLog {

	static void verbose(String tag, Object... parts) {
		log(Log.VERBOSE, tag, parts);
	}

	static void debug(String tag, Object... parts) {
		log(Log.DEBUG, tag, parts);
	}

	static void info(String tag, Object... parts) {
		log(Log.INFO, tag, parts);
	}

	static void warn(String tag, Object... parts) {
		log(Log.WARN, tag, parts);
	}

	static void error(String tag, Object... parts) {
		log(Log.ERROR, tag, parts);
	}

	private static void log(int priority, String tag, Object... parts) {
		StringBuilder message = new StringBuilder();
		Throwable error = null;
		if (parts != null) {
			for (Object part : parts) {
				if (part instanceof Throwable) {
					error = (Throwable) part;
				} else if (part != null) {
					message.append(part);
				}
			}
		}
		if (error != null) {
			message.append('\n').append(Log.getStackTraceString(error));
		}
		Log.println(priority, tag, message.toString());
	}
}
