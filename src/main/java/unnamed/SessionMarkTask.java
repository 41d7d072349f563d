/*
 * Timer task that stores the current time as the travel session's saved time on each run.
 */
package unnamed;

import java.util.TimerTask;

public final class SessionMarkTask extends TimerTask {
    final TravelSessionManager manager;

	public SessionMarkTask(TravelSessionManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		TravelSessionManager.markSaveTime();
	}
}
