/*
 * Reacts to a property change by posting a CurrentLocationTask to the owner service's handler, so
 * the work runs on that handler's thread instead of the notifier's.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.TrackRecorderService;

final class CurrentLocationListener implements PropertyListener {


	final LocationRouteListener owner;
	
	CurrentLocationListener(LocationRouteListener owner) { // constructor
		this.owner = owner;
	}

	@Override
	// refresh current track
	public final void propertyChanged() {
		TrackRecorderService.getHandler(owner.service).post(new CurrentLocationTask(this));
	}

	
}
