/*
 * Reloads the stage's tracks through manager.loadStageTracks on the calling thread. It then posts
 * RefreshTrackDoneTask to the manager's handler, so the callback receives the same Stage object.
 */
package unnamed;

public final class RefreshTrackTask implements Runnable {
    final StageManager manager;
    final Stage track;
    final TrackCallback callback;

    public RefreshTrackTask(StageManager manager, Stage track, TrackCallback callback) {
        this.manager = manager;
        this.track = track;
        this.callback = callback;
    }

    @Override
    public final void run() {
        manager.loadStageTracks(track);
        manager.handler.post(new RefreshTrackDoneTask(this));
    }
}
