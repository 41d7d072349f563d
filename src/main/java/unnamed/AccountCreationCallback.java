package unnamed;

/**
 * Receives the end of an account task (login, registration, logout): the user it ran for and
 * the error, or null on success.
 */
public interface AccountCreationCallback {
	void onComplete(AuthenticatedUser user, ServiceError error);
}
