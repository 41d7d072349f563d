/*
 * Reports the provider's current route when the onRouteReady controller run ends; an error with
 * code 105 is dropped, so that route is reported as a success.
 */
package unnamed;

final class TrackResultCallback implements ProcessFinishListener {
    final GeoRouteProvider service;
    final RouteCallback2 callback;

    TrackResultCallback(GeoRouteProvider service, RouteCallback2 callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFinished(BaseProcess process, ServiceError error) {
        if (error != null && error.code == 105)
        {
            this.callback.onRoute(this.service.currentRoute, null);
        } else {
            this.callback.onRoute(this.service.currentRoute, error);
        }
    }
}
