/*
 * Signals SaveTrackTask's completion to its DoneCallback from the manager's handler.
 */
package unnamed;

final class SaveTrackDoneTask implements Runnable {
    final SaveTrackTask task;

    SaveTrackDoneTask(SaveTrackTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.callback.onDone();
    }
}
