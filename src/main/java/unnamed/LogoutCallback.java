package unnamed;

/**
 * Ends a logout: on success the session's hash key is dropped; the callback is told either way.
 */
final class LogoutCallback implements ProcessFinishListener {
	final AuthenticatedUser user;
	final AccountCreationCallback callback;

	LogoutCallback(AuthenticatedUser user, AccountCreationCallback callback) {
		this.user = user;
		this.callback = callback;
	}

	@Override
	public final void onFinished(BaseProcess process, ServiceError error) {
		if (error == null) {
			this.user.hashKey = null;
		}
		if (this.callback != null) {
			this.callback.onComplete(this.user, error);
		}
	}
}
