/*
 * Calls manager.deleteStage on the given stage on the calling thread, then posts SaveTrackDoneTask
 * to the manager's handler, where the DoneCallback is invoked.
 */
package unnamed;

final class SaveTrackTask implements Runnable {
    final StageManager manager;
    final Stage track;
    final DoneCallback callback;

    SaveTrackTask(StageManager manager, Stage track, DoneCallback callback) {
        this.manager = manager;
        this.track = track;
        this.callback = callback;
    }

    @Override
    public final void run() {
        manager.deleteStage(track);
        manager.handler.post(new SaveTrackDoneTask(this));
    }
}
