package unnamed;

/**
 * One queued change of the page stack, run by CentralActivity.flushPendingActions.
 */
public interface PageTask {
	void execute();
}
