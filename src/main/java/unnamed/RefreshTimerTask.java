/*
 * Timer task that calls the purchase manager's refresh on each run, on the Timer's background
 * thread.
 */
package unnamed;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    final PurchaseManager2 controller;

    public RefreshTimerTask(PurchaseManager2 controller) {
        this.controller = controller;
    }

	@Override
	public final void run() {
		controller.refresh();
	}
}
