/*
 * Posted by RecalcOnLightErrorCallback; reruns the tracker's location update on the handler's
 * thread.
 */
package unnamed;

final class RecalcOnLightErrorTask implements Runnable {

    final RecalcOnLightErrorCallback cb;

    RecalcOnLightErrorTask(RecalcOnLightErrorCallback r) {
        cb = r;
    }

    @Override
    public final void run() {
        cb.routeTracker.updateLocationInfo();
    }
}
