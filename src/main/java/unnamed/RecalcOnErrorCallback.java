/*
 * Turns a route result, whatever its error, into a later updateLocationInfo run posted on the
 * tracker's handler.
 */
package unnamed;

import android.os.Handler;

final class RecalcOnErrorCallback implements RouteCallback {

    final RouteTracker routeTracker;

    RecalcOnErrorCallback(RouteTracker r) {
        routeTracker = r;
    }

    @Override
    public final void onResult(RouteTracker route, ServiceError error) {
        Handler handler = routeTracker.handler;
        // Posting defers the update until the current locked call stack has returned.
        RecalcOnErrorTask runnable = new RecalcOnErrorTask(this);
        handler.post(runnable);
    }
}
