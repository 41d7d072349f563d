/*
 * Runs on the manager's handler after DeleteTrackTask finishes and reports completion through that
 * task's DoneCallback.
 */
package unnamed;

final class DeleteTrackDoneTask implements Runnable {
    final DeleteTrackTask task;

    DeleteTrackDoneTask(DeleteTrackTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.callback.onDone();
    }
}
