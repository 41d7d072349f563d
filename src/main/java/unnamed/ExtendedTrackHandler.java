/*
 * Reports owner.currentRoute to a RouteCallback2 once a process finishes. With a route present,
 * the incoming error passes through. Without one, a given error is forwarded, or else a Geo error,
 * code 4, is created.
 */
package unnamed;

final class ExtendedTrackHandler implements ProcessFinishListener {
    final GeoRouteProvider owner;
    final RouteCallback2 callback;

    ExtendedTrackHandler(GeoRouteProvider owner, RouteCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFinished(BaseProcess process, ServiceError error) {
        if (owner.currentRoute == null) {
            if (error != null) {
                callback.onRoute(null, error);
            } else {
                // currentRoute is null on this path, so the callback receives a null route along
                // with the new error.
                callback.onRoute(
                        owner.currentRoute,
                        new ServiceError("Geo", 4, "empty extendedTrack")
                );
            }
        } else {
            callback.onRoute(owner.currentRoute, error);
        }
    }
}
