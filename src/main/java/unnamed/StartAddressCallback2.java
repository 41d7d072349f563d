/*
 * Stores the geocoded start address and its location on the route at the task's index in the
 * controller's results; a null address ends the controller's run with a "Geo" error. The error
 * argument is not read.
 */
package unnamed;

final class StartAddressCallback2 implements ProcessFinishListener {

	final RouteTracksCallback parent;

	StartAddressCallback2(RouteTracksCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onFinished(final BaseProcess task,
			final ServiceError error) {
		PointGeocoder startAddressTask = (PointGeocoder) task;

		if (startAddressTask.address != null) {
			Route result = (Route) this.parent.controller.results
					.get(startAddressTask.index);
			result.startLocation = startAddressTask.address
					.getLocation();
			result.startAddress = startAddressTask.address;
		} else {
			this.parent.controller.controller.finish(new ServiceError(
					"Geo", 3, "empty address result"));
		}
	}
}
