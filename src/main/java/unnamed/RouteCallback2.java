/*
 * Receives one route, or null, with any search error.
 */
package unnamed;

public interface RouteCallback2
{
    void onRoute(Route route, ServiceError error);
}
