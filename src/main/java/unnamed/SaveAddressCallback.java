/*
 * Main-thread step of SaveAddressTask that tells its listener saving finished.
 */
package unnamed;

final class SaveAddressCallback implements Runnable {

	final SaveAddressTask task;

	
	SaveAddressCallback(SaveAddressTask task) {
		this.task = task;
	}

	
	@Override
	public final void run() {
		task.listener.onDone();
	}
	
}
