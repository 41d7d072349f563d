/*
 * Installs a computed window on the tracker on the main looper: the active part, both maneuver
 * lists, and the detailed and light tracks. It then re-enables scheduling and runs the task's
 * callback.
 */
package unnamed;

import android.util.Log;

final class TrackUpdateTask implements Runnable {

    final TrackPartComputeTask task;

    final Track trackPart;

    final Route2 maneuvers;

    final Route2 secondaryManeuvers;

    final FallbackMapService detailedTrack;

    final Track2 lightTrack;

    TrackUpdateTask(TrackPartComputeTask v, Track trackPart, Route2 maneuvers, Route2 secondaryManeuvers, FallbackMapService detailedTrack, Track2 track2) {
        this.task = v;
        this.trackPart = trackPart;
        this.maneuvers = maneuvers;
        this.secondaryManeuvers = secondaryManeuvers;
        this.detailedTrack = detailedTrack;
        this.lightTrack = track2;
    }

    @Override
    public final void run() {
        // Holding the tracker's lock means updateLocationInfo never sees a half-installed window.
        // The callback runs while the lock is still held, and the Recalc callbacks only post the
        // next update.
        synchronized (task.tracker) {
            task.tracker.setActiveTrackPart(trackPart);
            task.tracker.maneuvers = maneuvers;
            task.tracker.lightManeuvers = secondaryManeuvers;
            task.tracker.setActiveDetailedTrack(detailedTrack);
            task.tracker.setActiveLightTrack(lightTrack);
            Log.i("", "----------------------active track part change----------------------");
            task.tracker.routeUpdatePending = false;

            task.callback.onResult(task.tracker, null);
        }
    }
}
