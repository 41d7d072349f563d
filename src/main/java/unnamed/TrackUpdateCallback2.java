/*
 * Handles the elevation step of onRouteReady: on success with a non-empty route, copies the start
 * and finish locations and addresses from the requested route, recomputes distances and makes it
 * the provider's current route, which TrackResultCallback then reports. Errors leave the parsed
 * route current.
 */
package unnamed;

final class TrackUpdateCallback2 implements ProcessFinishListener {
    final GeoRouteProvider service;
    final Route route;

    TrackUpdateCallback2(GeoRouteProvider service, Route route) {
        this.service = service;
        this.route = route;
    }

    @Override
    public void onFinished(BaseProcess process, ServiceError error) {
        if (error == null) {
            ElevationTask step3 = (ElevationTask) process;
            Route eTrack = step3.route;
            if (eTrack != null && !eTrack.isEmpty()) {
                eTrack.startLocation = this.route.startLocation;
                eTrack.startAddress = this.route.startAddress;
                eTrack.finishLocation = this.route.finishLocation;
                eTrack.finishAddress = this.route.finishAddress;

                TrackManager.getInstance().recalculateDistances(eTrack);

                this.service.currentRoute = eTrack;
            }
        }
    }
}
