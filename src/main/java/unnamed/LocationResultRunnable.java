/*
 * Hands a finished PointGeocoder's address and its inherited result field to the listener;
 * MainThreadLocationCallback posts it to the main looper.
 */
package unnamed;

final class LocationResultRunnable implements Runnable {

	final MainThreadLocationCallback owner;
	final BaseProcess result;

	LocationResultRunnable(MainThreadLocationCallback owner,
			BaseProcess result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		PointGeocoder t = (PointGeocoder) this.result;
		this.owner.listener.onAddressResult(t.address, t.result);
	}
}
