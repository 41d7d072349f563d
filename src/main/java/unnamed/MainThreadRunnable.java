/*
 * Runnable that MainThreadTimerTask posts to the main looper so the task's runOnMainThread body
 * runs on the UI thread.
 */
package unnamed;

final class MainThreadRunnable implements Runnable {
    final MainThreadTimerTask task;

    MainThreadRunnable(MainThreadTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.runOnMainThread();
    }
}
