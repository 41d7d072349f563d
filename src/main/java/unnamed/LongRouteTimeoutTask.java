/*
 * Fires 10 ms after a rebuild request, on the main thread: logs, raises progress to 0.5 and drops
 * the timer reference.
 */
package unnamed;

import android.util.Log;

final class LongRouteTimeoutTask extends MainThreadTimerTask {
    final RebuildRouteTask task;

    LongRouteTimeoutTask(RebuildRouteTask task) {
        this.task = task;
    }

    @Override
    public void runOnMainThread() {
        Log.i("", "detect long rebuilded route");
        task.setProgress(0.5f);
        task.longRouteTimer = null;
    }

}
