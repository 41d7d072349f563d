/*
 * Main-thread step that passes TrackLoader's result, a track with properties only or null, to its
 * callback.
 */
package unnamed;

final class TrackLoadDelivery implements Runnable {
    final TrackLoader task;
    final Track2 track;

    TrackLoadDelivery(TrackLoader task, Track2 track) {
        this.task = task;
        this.track = track;
    }

    @Override
    public final void run() {
	    task.callback.onTrackLoaded(this.track);
    }
}
