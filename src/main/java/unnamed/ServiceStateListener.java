/*
 * On a property change it posts a ServiceStateTask to the service's handler, deferring the work to
 * that handler's thread instead of the notifier's.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.TrackRecorderService;

public final class ServiceStateListener implements PropertyListener {


	final TrackRecorderService service;
	
	public ServiceStateListener(TrackRecorderService service) { // constructor
		this.service = service;
	}

	@Override
	public final void propertyChanged() {
		TrackRecorderService.getHandler(service).post(new ServiceStateTask(this));
	}

	
}
