/*
 * Background job behind saveTrackAsync. It recomputes the summary properties with computeTelemetry
 * before saving, so the stored properties include them, then posts TrackSaveDone to the main
 * handler.
 */
package unnamed;

final class TrackSaveTask implements Runnable {
	final TrackManager manager;
    final Track2 track;
    final Action callback;

    TrackSaveTask(TrackManager mgr, Track2 track, Action callback) {
        this.manager = mgr;
        this.track = track;
        this.callback = callback;
    }

    @Override
    public final void run() {
        manager.computeTelemetry(track);
        manager.saveTrack(track);
        manager.mainHandler.post(new TrackSaveDone(this));
    }
}
