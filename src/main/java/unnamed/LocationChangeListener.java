/*
 * Reacts to every current-location change during a rebuild. Once analysis of the temporary route
 * is done, each update the analyzer reports as on the route increments offRouteCount, and at
 * exactly 10 the temporary route is prepared on the navigator, which finishes the task. An
 * off-route update stops analysis and schedules a rebuild 5 ms later. Before analysis, a navigator
 * distance above 100 while rebuilding triggers the rebuild request.
 */
package unnamed;

import android.util.Log;

import java.util.Timer;

final class LocationChangeListener implements PropertyListener {
    final RebuildRouteTask task;

    LocationChangeListener(RebuildRouteTask task) {
        this.task = task;
    }

    @Override
    public void propertyChanged() {
        if (task.analysisDone) {
            if (!task.analyzer.outOfWay) {
                task.offRouteCount++;
                if (task.offRouteCount == 10) {
                    Log.i("", "user on temp rebuilded route");
                    // stopAnalysis clears analysisDone, so later updates skip this branch and no
                    // further counting happens.
                    task.stopAnalysis();
                    task.navigator.prepareRoute(task.tempRoute, new RoutePreparedCallback(task.navigator, new FinishRouteCallback(task)));
                }
            } else {
                Log.i("", "user out from temp rebuilded route");
                task.stopAnalysis();
                task.outOfRouteTimer = new Timer(false);
                task.outOfRouteTimer.schedule(new RestartRouteTask(task), 5);
            }
        } else if (task.rebuilding && task.navigator.distanceToTrack > 100) {
            // Cleared first so that later far-from-track updates do not request again; further
            // requests come from the timer tasks.
            task.rebuilding = false;
            task.requestRebuild();
        }
    }
}
