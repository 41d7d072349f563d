/*
 * Ends a clearRoute run: drops pendingReverseGeocodes so release no longer cancels them,
 * recomputes distances on every result and passes the provider's results list with the error. When
 * there are no results and no error it reports code 4 instead.
 */
package unnamed;

import java.util.List;

final class TracksFinishedCallback implements ProcessFinishListener {
    final GeoRouteProvider service;
    final RoutesCallback callback;

    TracksFinishedCallback(GeoRouteProvider service, RoutesCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFinished(BaseProcess process, ServiceError error) {
        this.service.pendingReverseGeocodes = null;
        if (this.service.results.size() > 0) {
            for (Route r : (List<Route>) this.service.results) {
                TrackManager.getInstance().recalculateDistances(r);
            }
            this.callback.onRoutes(this.service.results, error);
        } else {
            if (error != null) {
                this.callback.onRoutes(this.service.results, error);
            } else {
                error = new ServiceError("Geo", 0x4, "empty tracks result");
                this.callback.onRoutes(this.service.results, error);
            }
        }
    }
}
