/*
 * Turns a route result, whatever its error, into a later updateLocationInfo run posted on the
 * tracker's handler.
 */
package unnamed;

import android.os.Handler;

final class RecalcOnFixErrorCallback implements RouteCallback {

    final RouteTracker routeTracker;

    RecalcOnFixErrorCallback(RouteTracker r) {
        routeTracker = r;
    }

    @Override
    public final void onResult(RouteTracker route, ServiceError error) {
        Handler handler = routeTracker.handler;
        // Posting defers the update until the current locked call stack has returned.
        RecalcOnFixErrorTask runnable = new RecalcOnFixErrorTask(this);
        handler.post(runnable);
    }
}
