/*
 * Loads one stage by id through the manager and, when found, merges its stored properties into it.
 * It then posts the result, which is null when loadStage returns null, through the handler to the
 * TrackCallback.
 */
package unnamed;

final class FetchTrackTask implements Runnable {
    final StageManager manager;
    final int trackId;
    final TrackCallback callback;

    FetchTrackTask(StageManager manager, int trackId, TrackCallback callback) {
        this.manager = manager;
        this.trackId = trackId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Stage track = manager.loadStage(trackId);
        if (track != null) {
            track.properties.properties.putAll(
                    StageManager.loadStageProperties(track).properties);
        }
        manager.handler.post(new FetchTrackDoneTask(this, track));
    }
}
