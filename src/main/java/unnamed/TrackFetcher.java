/*
 * Background job behind TrackManager.loadTrackAsync. It loads the track with its properties,
 * coordinates and telemetry through loadTrackFull, then posts a TrackFetchDelivery so the callback
 * runs on the main thread.
 */
package unnamed;

final class TrackFetcher implements Runnable {
    final TrackCallback2 callback;
    final TrackManager manager;
    final int trackId;

    TrackFetcher(TrackManager mgr, int trackId, TrackCallback2 callback) {
        this.manager = mgr;
        this.trackId = trackId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Track2 track = manager.loadTrackFull(trackId);
        manager.mainHandler.post(new TrackFetchDelivery(this, track));
    }
}
