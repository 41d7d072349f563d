/*
 * Background job that loads the child track of trackId through TrackManager.loadChildTrack. It
 * then posts a ParentTrackDelivery to the manager's main-thread handler, so the callback runs
 * there, with null if no child track matched.
 */
package unnamed;

public final class ParentTrackLoader implements Runnable {
	final TrackCallback2 callback;
    final TrackManager trackManager;
    final int trackId;

    public ParentTrackLoader(TrackManager mgr, int trackId, TrackCallback2 callback) {
        this.trackManager = mgr;
        this.trackId = trackId;
		this.callback = callback;
    }

    @Override
    public final void run() {
	    Track2 track = trackManager.loadChildTrack(trackId);
	    trackManager.mainHandler.post(new ParentTrackDelivery(this, track));
    }
}
