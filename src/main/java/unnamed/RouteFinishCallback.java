/*
 * Reports the end of the onMapReady run: when the controller holds routes, TrackManager
 * recalculates each one's distances and the list goes out with the run's error; otherwise an
 * "empty tracks result" error replaces it.
 */
package unnamed;

import java.util.List;

final class RouteFinishCallback implements ProcessFinishListener {

	final MapRouteController controller;
	final RoutesCallback listener;

	RouteFinishCallback(MapRouteController controller, RoutesCallback listener) {
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	public final void onFinished(final BaseProcess process,
			final ServiceError error) {
		if (this.controller.results != null && this.controller.results.size() > 0) {
			for (Route route : (List<Route>) this.controller.results) {
				TrackManager.getInstance().recalculateDistances(route);
			}
			this.listener.onRoutes(this.controller.results, error);
		} else {
			// The list sent alongside may be null or empty here.
			ServiceError error1 = new ServiceError("Geo", 4, "empty tracks result");
			this.listener.onRoutes(this.controller.results, error1);
		}
	}
}
