/*
 * Background job that deletes the track's row through TrackManager.deleteTrack, then posts
 * TrackDeleteDone to the main handler. The callback runs even when no row was deleted, since
 * deleteTrack only logs that case.
 */
package unnamed;

final class TrackDeleteTask implements Runnable {
	final TrackManager manager;
    final Track2 track;
    final Action callback;

    TrackDeleteTask(TrackManager mgr, Track2 track, Action callback) {
        this.manager = mgr;
        this.track = track;
        this.callback = callback;
    }

    @Override
    public final void run() {
        manager.deleteTrack(track);
        manager.mainHandler.post(new TrackDeleteDone(this));
    }
}
