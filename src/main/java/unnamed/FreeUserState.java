package unnamed;

/**
 * The user who skipped the login and uses the app without an account: no hash key, nothing on
 * the server.
 */
public final class FreeUserState extends AuthenticatedUser {
}
