/*
 * Narrows a list of routes to its first one for a RouteCallback2, turning an incoming error or an
 * empty or null list into a null route with an error.
 */
package unnamed;

import java.util.List;

final class RouteFirstCallback implements RoutesCallback {

	final MapRouteController controller;
	final RouteCallback2 listener;

	RouteFirstCallback(MapRouteController controller, RouteCallback2 listener) {
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void onRoutes(List list, ServiceError error) {
		if (error != null) {
			this.listener.onRoute(null, error);
			return;
		}

		if (list == null || list.size() == 0) {
			ServiceError e = new ServiceError("Geo",
					4, "empty tracks result");
			this.listener.onRoute(null, e);
			return;
		}

		// error is null at this point, so the first route goes out as a success.
		this.listener.onRoute((Route) list.get(0), error);
	}

}
