/*
 * Background job that loads a track row and then its properties and coordinates, but not its
 * telemetry. It posts a TrackFullDelivery so the callback runs on the main thread.
 */
package unnamed;

public final class TrackFullLoader implements Runnable {
    final TrackCallback2 callback;
    final TrackManager manager;
    final int trackId;

    public TrackFullLoader(TrackManager mgr, int trackId, TrackCallback2 callback) {
        this.manager = mgr;
        this.trackId = trackId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Track2 stage = manager.loadTrack(trackId);
        // Both loaders read the track's id, so they are skipped for a missing track, and the
        // callback then receives null.
        if(stage != null) {
            TrackManager.loadProperties(stage);
            TrackManager.loadCoordinates(stage);
        }
        manager.mainHandler.post(new TrackFullDelivery(this, stage));
    }
}
