/*
 * Posted by BaseProcess.finish to call the finish listener with the stored result and then tell
 * observers the process finished; the listener always runs before the observers.
 */
package unnamed;

final class ProcessFinishDirectRunnable implements Runnable {
    ProcessFinishDirectRunnable(BaseProcess process) {
        this.process = process;
    }

    @Override
    public final void run() {
        this.process.listener.onFinished(this.process, this.process.result);
        this.process.notifyChanged("ProcessFinishLocalNotification");
    }

    final BaseProcess process;
}
