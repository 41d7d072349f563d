/*
 * Runnable posted by ServiceStateListener that calls TrackRecorderService.recordPoint with the
 * listener's service when run.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.TrackRecorderService;

final class ServiceStateTask implements Runnable {


	final ServiceStateListener owner;
	
	ServiceStateTask(ServiceStateListener owner) { // constructor
		this.owner = owner;
	}

	@Override
	public final void run() {
		TrackRecorderService.recordPoint(owner.service);
	}

	
}
