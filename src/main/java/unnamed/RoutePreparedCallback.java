/*
 * Once a route is prepared, re-evaluates the tracker's location, logs the resulting place code,
 * distance and segment index, then forwards the result to the wrapped callback.
 */
package unnamed;

import android.util.Log;

final class RoutePreparedCallback implements RouteCallback {

    final RouteTracker tracker;

    final RouteCallback callback;

    RoutePreparedCallback(RouteTracker v, RouteCallback callback) {
        this.tracker = v;
        this.callback = callback;
    }

    @Override
    public final void onResult(RouteTracker route, ServiceError error) {
        Log.i("", "route prepared");
        tracker.updateLocationInfo();
        // fixState is only set by updateLocationInfo, so the call above must come first or this
        // line dereferences null.
        Log.i("", "userInfo place: " + tracker.fixState.state + " \ndistance: " + tracker.fixState.projection.distance + " \n prevIndex: " + tracker.fixState.projection.startIndex);
        callback.onResult(tracker, error);
    }
}
