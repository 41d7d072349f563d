/*
 * Ends the elevation step queued by RouteSearchCallback: on success with a non-empty route, it
 * recomputes distances and makes that route the provider's current route, otherwise leaving the
 * current route unchanged.
 */
package unnamed;

final class ExtendedRouteCallback implements ProcessFinishListener {
    final RouteSearchCallback parent;
    final ElevationTask task;

    ExtendedRouteCallback(RouteSearchCallback parent, ElevationTask task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public void onFinished(BaseProcess process, ServiceError error) {
        if (error == null) {
            Route eTrack = this.task.route;
            if (eTrack != null && !eTrack.isEmpty()) {
                TrackManager.getInstance().recalculateDistances(eTrack);
                this.parent.service.currentRoute = eTrack;
            }
        }
    }
}
