/*
 * Wraps a caller's callback so the tracker re-evaluates its location before the caller hears that
 * preparation finished.
 */
package unnamed;

final class ChainedCallback implements RouteCallback {

    final RouteTracker tracker;

    final RouteCallback callback;

    ChainedCallback(RouteTracker v, RouteCallback callback) {
        tracker = v;
        this.callback = callback;
    }

    @Override
    public final void onResult(RouteTracker route, ServiceError error) {
        tracker.updateLocationInfo();
        // The tracker stored here is passed on, not the route argument, and the error is forwarded
        // unchanged.
        callback.onResult(tracker, error);
    }
}
