/*
 * Main-thread step that tells the save caller, through its Action, that TrackSaveTask has
 * finished.
 */
package unnamed;

final class TrackSaveDone implements Runnable {
    final TrackSaveTask task;

    TrackSaveDone(TrackSaveTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.callback.onComplete();
    }
}
