/*
 * Hands a finished NameGeocoder's address list and its inherited result field to the listener;
 * MainThreadNameCallback posts it to the main looper.
 */
package unnamed;

final class NameResultRunnable implements Runnable {
	
	final MainThreadNameCallback owner;
	final BaseProcess result;

	NameResultRunnable(MainThreadNameCallback owner, BaseProcess result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		final NameGeocoder t = (NameGeocoder) this.result;
		this.owner.listener.onListResult(t.addresses, t.result);
	}
}
