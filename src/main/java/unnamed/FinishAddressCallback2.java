/*
 * Stores the geocoded finish address and its location on the route that the task's index picks in
 * the controller's results; a null address ends the controller's run with a "Geo" error instead.
 */
package unnamed;

final class FinishAddressCallback2 implements ProcessFinishListener {

	final RouteTracksCallback parent;

	FinishAddressCallback2(RouteTracksCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onFinished(final BaseProcess task,
			final ServiceError error) {
		PointGeocoder finishAddressTask = (PointGeocoder) task;

		// The error argument is not read; a null address alone decides failure.
		if (finishAddressTask.address != null) {
			Route result = (Route) this.parent.controller.results
					.get(finishAddressTask.index);
			result.finishLocation = finishAddressTask.address
					.getLocation();
			result.finishAddress = finishAddressTask.address;
		} else {
			this.parent.controller.controller.finish(new ServiceError(
					"Geo", 3, "empty address result"));
		}
	}
}
