package unnamed;

/**
 * Receives a yes or no answer.
 */
public interface BooleanCallback {

	void onResult(boolean result);
}
