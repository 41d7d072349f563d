package unnamed;

final class FinishRouteCallback implements RouteCallback {
    final RebuildRouteTask task;

    FinishRouteCallback(RebuildRouteTask task) {
        this.task = task;
    }

    @Override
    public void onResult(RouteTracker route, ServiceError error) {
        // Finishes with the error, if any, that the route preparation reported.
        task.finish(error);
    }

}
