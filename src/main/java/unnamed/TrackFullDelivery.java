/*
 * Main-thread step that passes TrackFullLoader's result, a track with properties and coordinates
 * or null, to its callback.
 */
package unnamed;

final class TrackFullDelivery implements Runnable {
    final TrackFullLoader task;
    final Track2 track;

    TrackFullDelivery(TrackFullLoader task, Track2 track2) {
        this.task = task;
        this.track = track2;
    }

    @Override
    public final void run() {
        task.callback.onTrackLoaded(this.track);
    }
}
