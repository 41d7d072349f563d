/*
 * Receives a list of routes, possibly empty, with any error.
 */
package unnamed;

import java.util.List;

public interface RoutesCallback
{
    void onRoutes(List routes, ServiceError error);
}
