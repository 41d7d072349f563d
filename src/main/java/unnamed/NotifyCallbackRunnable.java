package unnamed;

/**
 * Hands the end of an account task to its callback on the main thread.
 */
final class NotifyCallbackRunnable implements Runnable {
	final AuthenticatedUser user;
	final AccountCreationCallback callback;
	final ServiceError error;

	NotifyCallbackRunnable(AuthenticatedUser user, AccountCreationCallback callback, ServiceError error) {
		this.user = user;
		this.callback = callback;
		this.error = error;
	}

	@Override
	public final void run() {
		if (this.callback != null) {
			this.callback.onComplete(this.user, this.error);
		}
	}
}
