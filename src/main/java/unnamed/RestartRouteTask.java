/*
 * Timer task that requests a new rebuild on the main thread after the user leaves the temporary
 * route.
 */
package unnamed;

final class RestartRouteTask extends MainThreadTimerTask {
    final RebuildRouteTask task;

    RestartRouteTask(RebuildRouteTask task) {
        this.task = task;
    }

    @Override
    public void runOnMainThread() {
        task.requestRebuild();
    }

}
