/*
 * Timer-thread tick for SimulatedLocationProvider: it sends message 0 so the next location is
 * emitted on the main thread.
 */
package unnamed;

import java.util.TimerTask;

final class RouteTimerTask extends TimerTask {

	final SimulatedLocationProvider owner;
	
	
	RouteTimerTask(SimulatedLocationProvider owner) {
	    super();
		this.owner = owner;
	}
	
	
	@Override
	public final void run() {
	    owner.handler.sendEmptyMessage(0);
	}
	
}
