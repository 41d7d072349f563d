/*
 * Completion listener that ignores every finish event; onMapReady installs it on the controller.
 */
package unnamed;

final class NoOpListener implements ProcessFinishListener {
	final RouteGeocodingService owner;
	
	NoOpListener(RouteGeocodingService o) {
		owner = o;
	}

	@Override
	public final void onFinished(BaseProcess handle, ServiceError exception) {
		
	}
}
