/*
 * Calls StageManager.loadFinishTrack on the given stage on the calling thread. It then posts a
 * DeleteTrackDoneTask to the manager's handler, so the callback runs there.
 */
package unnamed;

public final class DeleteTrackTask implements Runnable {
    final StageManager manager;
    final Stage track;
    final DoneCallback callback;

    public DeleteTrackTask(StageManager manager, Stage track, DoneCallback callback) {
        this.manager = manager;
        this.track = track;
        this.callback = callback;
    }

    @Override
    public final void run() {
        StageManager.loadFinishTrack(track);

        manager.handler.post(new DeleteTrackDoneTask(this));
    }
}
