package unnamed;

/**
 * Told when a background task without a result has finished.
 */
public interface TaskCallback {
	void onFinished();
}
