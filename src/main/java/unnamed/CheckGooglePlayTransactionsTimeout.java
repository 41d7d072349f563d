/*
 * Timer task that cancels a transactions check once its timeout elapses, printing any exception
 * from the cancel rather than letting it leave the timer.
 */
package unnamed;

final class CheckGooglePlayTransactionsTimeout extends MainThreadTimerTask {
	
	
	final CheckGooglePlayTransactionsTask task;
	

	CheckGooglePlayTransactionsTimeout(CheckGooglePlayTransactionsTask
			paramCheckGooglePlayTransactionsTask) {
		this.task = paramCheckGooglePlayTransactionsTask;
	}
	
	@Override
	public final void runOnMainThread() {
		try {
			this.task.cancel();
		} catch (Exception localException) {
			localException.printStackTrace();
		}	
	}

}
