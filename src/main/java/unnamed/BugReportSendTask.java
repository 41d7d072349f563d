package unnamed;

import com.EVLARIX.HUDWAY.Controllers.BugReportPage.BugReportPageActivity;

/**
 * Sends the bug report on the main thread; queued behind the log dump.
 */
public final class BugReportSendTask implements Runnable {
	final BugReportPageActivity activity;
	private boolean onMainThread;

	public BugReportSendTask(BugReportPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!onMainThread) {
			onMainThread = true;
			activity.runOnUiThread(this);
		} else {
			BugReportPageActivity.sendReport(activity);
		}
	}
}
