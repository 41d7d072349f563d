/*
 * When analysis reports back, resets the task's analyzer, zeroes its off-route count and flags
 * analysis done, ignoring route and error.
 */
package unnamed;

final class AnalysisCallback implements RouteCallback {
    final RebuildRouteTask task;

    AnalysisCallback(RebuildRouteTask task) {
        this.task = task;
    }

    @Override
    public void onResult(RouteTracker route, ServiceError error) {
        task.analyzer.reset();
        task.offRouteCount = 0;
        task.analysisDone = true;
    }

}
