/*
 * Passes RefreshTrackTask's stage, with its tracks reloaded, to the TrackCallback on the handler.
 */
package unnamed;

final class RefreshTrackDoneTask implements Runnable {
    final RefreshTrackTask task;

    RefreshTrackDoneTask(RefreshTrackTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.callback.onTrack(task.track);
    }
}
