package unnamed;

final class ResponseCallback implements AccountCreationCallback {
	final DataSyncCallback parent;

	ResponseCallback(DataSyncCallback dataSyncCallback) {
		this.parent = dataSyncCallback;
	}

	@Override
	public final void onComplete(AuthenticatedUser user, ServiceError error) {
		this.parent.requester.notifyCallback(this.parent.callback, error);
	}
}
