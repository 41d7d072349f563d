/*
 * Posted by RecalcOnErrorCallback; reruns the tracker's location update on the handler's thread.
 */
package unnamed;

final class RecalcOnErrorTask implements Runnable {

    final RecalcOnErrorCallback cb;

    RecalcOnErrorTask(RecalcOnErrorCallback r) {
        cb = r;
    }

    @Override
    public final void run() {
        cb.routeTracker.updateLocationInfo();
    }
}
