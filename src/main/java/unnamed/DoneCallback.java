package unnamed;

/**
 * Called on the main thread when a StageManager task or a social action load has finished.
 */
public interface DoneCallback {
	void onDone();
}
