package unnamed;

final class FinishRouteCallback implements RouteCallback {
    final RebuildRouteTask task;

    FinishRouteCallback(RebuildRouteTask task) {
        this.task = task;
    }

    @Override
    public void onResult(RouteTracker route, ServiceError error) {
        // Always finishes with a null error, whatever the route preparation reported.
        task.finish((ServiceError) null);
    }

}
