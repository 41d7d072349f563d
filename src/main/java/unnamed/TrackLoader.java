/*
 * Background job that loads a track row plus its properties and leaves coordinates and telemetry
 * unloaded. It posts a TrackLoadDelivery so the callback runs on the main thread with the track or
 * null.
 */
package unnamed;

public final class TrackLoader implements Runnable {
    final TrackCallback2 callback;
    final TrackManager manager;
    final int trackId;

    public TrackLoader(TrackManager mgr, int trackId, TrackCallback2 callback) {
        this.manager = mgr;
        this.trackId = trackId;
		this.callback = callback;
    }

    @Override
    public final void run() {
	    Track2 track = manager.loadTrack(trackId);
	    if(track != null) {
		    TrackManager.loadProperties(track);
	    }
	    manager.mainHandler.post(new TrackLoadDelivery(this, track));
    }
}
