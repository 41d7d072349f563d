/*
 * Delivers the stage fetched by FetchTrackTask, which may be null, to that task's TrackCallback on
 * the handler.
 */
package unnamed;

final class FetchTrackDoneTask implements Runnable {
    final FetchTrackTask task;
    final Stage track;

    FetchTrackDoneTask(FetchTrackTask task, Stage track) {
        this.task = task;
        this.track = track;
    }

    @Override
    public final void run() {
        task.callback.onTrack(track);
    }
}
