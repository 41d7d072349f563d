/*
 * Delivers only the first parsed route of a single route request to the callback. Parse failures
 * are swallowed, so a route found in the body is delivered even when the process reported an
 * error. In that case the error is passed along with the route.
 */
package unnamed;

import java.util.List;

final class FirstRouteListener implements ProcessFinishListener {
	final RouteGeocodingService owner;
	final RouteCallback2 listener;

	FirstRouteListener(RouteGeocodingService o, RouteCallback2 l) {
		owner = o;
		listener = l;
	}

	@Override
	public final void onFinished(BaseProcess handle, ServiceError exception) {
		ValhallaRouteRequest req = (ValhallaRouteRequest) handle;
		List list = null;
		try {
			list = RouteGeocodingService.parseRoutes(req.responseBody);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (list != null && list.size() > 0) {
			Route r = (Route) list.get(0);
			listener.onRoute(r, exception);
		}
		else if (exception != null) {
			listener.onRoute(null, exception);
		}
		else {
			ServiceError exc = new ServiceError("Geo", 4, "no tracks");					
			listener.onRoute(null, exc);
		}
	}
}
