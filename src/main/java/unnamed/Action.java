package unnamed;

/**
 * Called on the main thread when a TrackManager task (save, update, delete) has finished.
 */
public interface Action {
	void onComplete();
}
