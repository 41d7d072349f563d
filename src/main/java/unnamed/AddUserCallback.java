package unnamed;

/**
 * Ends a registration: copies the new account's server id, hash key, name and avatar from the
 * reply into the user, then tells the user's callback.
 */
final class AddUserCallback implements ProcessFinishListener {
	final AuthenticatedUser user;
	final UserAddTask task;

	AddUserCallback(AuthenticatedUser user, UserAddTask task) {
		this.user = user;
		this.task = task;
	}

	@Override
	public final void onFinished(BaseProcess process, ServiceError error) {
		if (error == null) {
			this.user.serverId = this.task.result2.getServerId();
			this.user.hashKey = this.task.result2.hashKey;
			UserProperty nameField = this.user.properties.getProperty(0);
			UserProperty resultNameField = this.task.result2.getProperties().getProperty(0);
			if (!resultNameField.value.isEmpty()) {
				nameField.value = resultNameField.value;
			}

			UserProperty avatarField = this.user.properties.getProperty(8);
			UserProperty resultAvatarField = this.task.result2.getProperties().getProperty(8);
			if (!resultAvatarField.value.isEmpty()) {
				avatarField.value = resultAvatarField.value;
			}
		}

		if (this.user.callback != null) {
			this.user.callback.onComplete(this.user, error);
		}
	}
}
