/*
 * Completion callback for deleteTrackAsync during session deletion; onComplete does nothing.
 */
package unnamed;

final class NoOpSaveCallback implements Action {
    final TravelSessionManager manager;

    NoOpSaveCallback(TravelSessionManager manager) {
        this.manager = manager;
    }

	@Override
	public final void onComplete() { }
}
