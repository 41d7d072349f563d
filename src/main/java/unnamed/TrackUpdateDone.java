/*
 * Main-thread step that tells the update caller, through its Action, that TrackUpdateTask2 has
 * finished.
 */
package unnamed;

final class TrackUpdateDone implements Runnable {
    final TrackUpdateTask2 task;

    TrackUpdateDone(TrackUpdateTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.callback.onComplete();
    }
}
