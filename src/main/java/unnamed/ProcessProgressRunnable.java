/*
 * Delivers progress on the main thread, reading the value when it runs, so it may report a newer
 * value than the one at posting time.
 */
package unnamed;

final class ProcessProgressRunnable implements Runnable {
    ProcessProgressRunnable(BaseProcess process) {
        this.process = process;
    }

    @Override
    public final void run() {
        this.process.progressListener.onProgress(this.process, this.process.progress);
    }

    final BaseProcess process;
}
