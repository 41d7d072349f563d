/*
 * Gathers the routes of a finished RouteBuilder into the controller's results and queues a start
 * and a finish PointGeocoder for each route, which StartAddressCallback2 and
 * FinishAddressCallback2 use to fill in its addresses. A builder error, or no routes, ends the
 * controller's run with an error.
 */
package unnamed;

import android.location.Location;

final class RouteTracksCallback implements ProcessFinishListener {
	
	final MapRouteController controller;

	RouteTracksCallback(MapRouteController controller) {
		this.controller = controller;
	}

	@Override
	public final void onFinished(final BaseProcess process,
			final ServiceError error) {
		if (error != null) {
			this.controller.controller.finish(error);
			return;
		}

		RouteBuilder builder = (RouteBuilder) process;

		if (builder.routes != null && builder.routes.size() != 0) {

			this.controller.results.addAll(builder.routes);

			// resolve start and finish addresses of every route
			for (int i = 0; i < this.controller.results.size(); i++) {
				Route result = (Route) this.controller.results.get(i);

				// get(0) needs at least one point; for a single-point route both lookups use the
				// same location.
				Location location1 = ((GpsFix) result.getPoints().get(0)).location;
				Location location2 = ((GpsFix) result
						.getPoints().get(
								result.getPoints().size() - 1)).location;

				PointGeocoder startAddressTask = new PointGeocoder(
						this.controller.bridge, location1);
				startAddressTask.index = i;

				startAddressTask.setListener(new StartAddressCallback2(this));
				this.controller.controller.addProcess(startAddressTask);

				PointGeocoder finishAddressTask = new PointGeocoder(
						this.controller.bridge, location2);
				finishAddressTask.index = i;
				finishAddressTask
						.setListener(new FinishAddressCallback2(this));
				this.controller.controller.addProcess(finishAddressTask);
			}

		} else
			this.controller.controller.finish(new ServiceError(
					"Geo", 4, "empty tracks result"));
	}
}
