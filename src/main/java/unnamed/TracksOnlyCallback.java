/*
 * Gathers a finished RouteBuilder's routes into the controller's results without any address
 * lookups, as onMapReady needs; a builder error or an empty route list ends the controller's run
 * with an error.
 */
package unnamed;

final class TracksOnlyCallback implements ProcessFinishListener {

	final MapRouteController controller;

	TracksOnlyCallback(MapRouteController controller) {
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
		if (builder.routes != null && builder.routes.size() != 0)
			this.controller.results.addAll(builder.routes);
		else
			this.controller.controller.finish(new ServiceError(
					"Geo", 4, "empty tracks result"));
	}
}
