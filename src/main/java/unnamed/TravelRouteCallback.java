package unnamed;

/**
 * Route callback that calls reset on the route tracker it receives, whether or not an error was
 * reported.
 */
final class TravelRouteCallback implements RouteCallback {
    final TrackLoadCallback2 trackCallback;

    TravelRouteCallback(TrackLoadCallback2 trackLoadCallback2) {
        this.trackCallback = trackLoadCallback2;
    }

    @Override
    public final void onResult(RouteTracker routeTracker, ServiceError requestError) {
        routeTracker.reset();
    }
}
