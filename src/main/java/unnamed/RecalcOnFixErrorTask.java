/*
 * Posted by RecalcOnFixErrorCallback; reruns the tracker's location update on the handler's
 * thread.
 */
package unnamed;

final class RecalcOnFixErrorTask implements Runnable {

    final RecalcOnFixErrorCallback cb;

    RecalcOnFixErrorTask(RecalcOnFixErrorCallback r) {
        cb = r;
    }

    @Override
    public final void run() {
        cb.routeTracker.updateLocationInfo();
    }
}
