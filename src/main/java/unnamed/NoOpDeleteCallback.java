/*
 * Completion callback for the stage call made during session deletion; onDone does nothing.
 */
package unnamed;

final class NoOpDeleteCallback implements DoneCallback {
    final TravelSessionManager manager;

    NoOpDeleteCallback(TravelSessionManager manager) {
        this.manager = manager;
    }

	@Override
	public final void onDone() { }
}
