/*
 * Turns a route result, whatever its error, into a later updateLocationInfo run posted on the
 * tracker's handler.
 */
package unnamed;

import android.os.Handler;

final class RecalcOnLightErrorCallback implements RouteCallback {

    final RouteTracker routeTracker;

    RecalcOnLightErrorCallback(RouteTracker r) {
        routeTracker = r;
    }

    @Override
    public final void onResult(RouteTracker route, ServiceError error) {
        Handler handler = routeTracker.handler;
        // Posting defers the update until the current locked call stack has returned.
        RecalcOnLightErrorTask task = new RecalcOnLightErrorTask(this);
        handler.post(task);
    }
}
