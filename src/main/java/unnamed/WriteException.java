package unnamed;

/**
 * A field did not fit in the writer's buffer.
 */
final class WriteException extends Exception {

	WriteException(String message) {
		super(message);
	}
}
