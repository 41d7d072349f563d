/*
 * Main-thread step of DeleteAddressTask that tells the task's listener deletion has finished.
 */
package unnamed;

final class DeleteAddressCallback implements Runnable {

	final DeleteAddressTask task;

	
	DeleteAddressCallback(DeleteAddressTask task) {
		this.task = task;
	}

	
	@Override
	public final void run() {
		task.listener.onDone();
	}
	
}
