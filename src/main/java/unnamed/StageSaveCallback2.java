/*
 * Second step of the session-save chain: receives the fetched stage and loads the saved track,
 * passing both on to TrackSaveCallback.
 */
package unnamed;

final class StageSaveCallback2 implements TrackCallback {
    final TravelSessionManager manager;
    final int trackId;

    StageSaveCallback2(TravelSessionManager manager, int trackId) {
        this.manager = manager;
        this.trackId = trackId;
    }

	@Override
	public final void onTrack(Stage stage) {
		TrackManager.getInstance().loadTrackAsync(this.trackId, new TrackSaveCallback(this, stage));
    }
}
