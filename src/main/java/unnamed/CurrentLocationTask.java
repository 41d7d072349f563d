/*
 * Runnable posted by CurrentLocationListener that, when run, passes the service reached through
 * its listener's owner to TrackRecorderService.recordPoint.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.TrackRecorderService;

final class CurrentLocationTask implements Runnable {

	
	final CurrentLocationListener owner; 
	
	CurrentLocationTask(CurrentLocationListener owner) {
		this.owner = owner;
	}

	@Override
	// refresh current track
	public final void run() {
		TrackRecorderService.recordPoint(owner.owner.service);
	}

	
}
