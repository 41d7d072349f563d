/*
 * Calls the task's DoneCallback; StageUpdateTask posts this to the main-looper handler.
 */
package unnamed;

final class StageUpdateDone implements Runnable
{
    final StageUpdateTask task;
    
    StageUpdateDone(final StageUpdateTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        this.task.callback.onDone();
    }
}
