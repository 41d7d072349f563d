package unnamed;

/**
 * The agent's own diagnostics: attributes and tracked events, written to the agent's log.
 */
final class Analytics {

	private Analytics() {
	}

	static void setAttribute(String name, String value) {
		AgentLog.verbose("Analytics", name, " = ", value);
	}

	static void track(String name, String value) {
		AgentLog.debug("Analytics", "track ", name, ": ", value);
	}

	static void logEvent(String category, String name, boolean important) {
		if (important) {
			AgentLog.warn("Analytics", category, ": ", name);
		} else {
			AgentLog.debug("Analytics", category, ": ", name);
		}
	}
}
