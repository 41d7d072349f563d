/*
 * Background job behind updateTrackAsync. It saves the track as it is without recomputing
 * telemetry, skips the save for a null track, and still posts TrackUpdateDone, so the caller is
 * notified either way.
 */
package unnamed;

final class TrackUpdateTask2 implements Runnable {
	final TrackManager manager;
    final Track2 track;
    final Action callback;

    TrackUpdateTask2(TrackManager trackManager, Track2 track, Action callback) {
        this.manager = trackManager;
        this.track = track;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if(track != null) {
            manager.saveTrack(track);
        }
        manager.mainHandler.post(new TrackUpdateDone(this));
    }
}
