/*
 * Main-thread step that tells the delete caller, through its Action, that deletion has finished.
 */
package unnamed;

final class TrackDeleteDone implements Runnable {
    final TrackDeleteTask task;

    TrackDeleteDone(TrackDeleteTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.callback.onComplete();
    }
}
