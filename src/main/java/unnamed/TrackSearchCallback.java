/*
 * Receives the rebuild search result. On error it raises progress to 0.5 and schedules a retry 5
 * ms later on outOfRouteTimer; on success it copies the points into a new tempRoute, recomputes
 * distances and starts an analyzer RouteTracker on it, whose AnalysisCallback turns on
 * LocationChangeListener's follow checks.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.Timer;

final class TrackSearchCallback implements RouteCallback2 {
    final RebuildRouteTask task;

    TrackSearchCallback(RebuildRouteTask task) {
        this.task = task;
    }

    @Override
    public void onRoute(Route route2, ServiceError error) {
        if (error != null) {
            Log.e("", String.format("!!! findExtendedTrackByLocations() completed with error: %s error code: %d", error.getMessage(), error.code));
            task.setProgress(0.5f);
            task.outOfRouteTimer = new Timer(false);
            task.outOfRouteTimer.schedule(new SearchRetryTask(this), 5);
        } else {
            Route tempRoute = new Route();
            // The list is new but the GpsFix objects are shared with route2.
            for (GpsFix c : (List<GpsFix>) route2.getPoints()) {
                tempRoute.getPoints().add(c);
            }
            TrackManager.getInstance().recalculateDistances(tempRoute);
            task.tempRoute = tempRoute;
            Log.i("", "start analyze rebuilded track");
            task.analyzer = new RouteTracker(task.locationProvider);
            task.analyzer.setPendingTrack(task.tempRoute, new AnalysisCallback(task));
        }
        Log.i("", "route is rebuilded");
    }

}
