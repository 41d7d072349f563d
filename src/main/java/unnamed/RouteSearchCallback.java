/*
 * Handles the directions step of onMapReady: parses every route, takes the first, recomputes its
 * distances and makes it the provider's current route. When the straight-line distance is under
 * 50000 it queues an elevation step whose ExtendedRouteCallback may replace that route. A
 * directions error is not reported here.
 */
package unnamed;

import java.util.List;

final class RouteSearchCallback implements ProcessFinishListener {
    final GeoRouteProvider service;
    final RouteCallback2 callback;
    final double distance;

    RouteSearchCallback(GeoRouteProvider service, RouteCallback2 callback, double distance) {
        this.service = service;
        this.callback = callback;
        this.distance = distance;
    }

    @Override
    public void onFinished(BaseProcess process, ServiceError error) {
        if (error == null) {
            DirectionsTask step2 = (DirectionsTask) process;
            List routes = this.service.parseRoutes(step2.response, -1);
            if (routes == null || routes.size() == 0) {
                error = new ServiceError("Geo", 0x4, "empty tracks from server response");
                // onMapReady cleared currentRoute, so this passes a null route along with error
                // code 4.
                this.callback.onRoute(this.service.currentRoute, error);
            } else {
                Route simpleRoute = (Route) routes.get(0);
                TrackManager.getInstance().recalculateDistances(simpleRoute);
                this.service.currentRoute = simpleRoute;
                if (this.distance < 50000) {
                    String encodedPolyline = this.service.encodePolyline(simpleRoute);
                    ElevationTask step3 = new ElevationTask(encodedPolyline);
                    step3.setListener(new ExtendedRouteCallback(this, step3));
                    this.service.controller.addProcess(step3);
                }
            }
        }
    }
}
