package unnamed;

/**
 * A failed request to the agent's server.
 */
final class AgentException extends Exception {

	AgentException(String message) {
		super(message);
	}

	AgentException(String message, Throwable cause) {
		super(message, cause);
	}
}
