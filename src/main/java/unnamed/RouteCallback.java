/*
 * Completion hook for route preparation and track-part installation; a null error marks success.
 */
package unnamed;

public interface RouteCallback {
    public void onResult(RouteTracker route, ServiceError error);
}
