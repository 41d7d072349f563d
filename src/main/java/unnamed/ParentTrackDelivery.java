/*
 * Runs on the main thread after ParentTrackLoader finishes and hands its track, which may be null,
 * to that loader's callback.
 */
package unnamed;

final class ParentTrackDelivery implements Runnable {
    final Track2 track;
    final ParentTrackLoader task;

    ParentTrackDelivery(ParentTrackLoader task, Track2 track) {
        this.task = task;
        this.track = track;
    }

    @Override
    public final void run() {
	    task.callback.onTrackLoaded(this.track);
    }
}
