/*
 * Reports LoadTrackTask's completion to its DoneCallback, run on the manager's handler.
 */
package unnamed;

final class LoadTrackDoneTask implements Runnable {
    final LoadTrackTask task;

    LoadTrackDoneTask(LoadTrackTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.callback.onDone();
    }
}
