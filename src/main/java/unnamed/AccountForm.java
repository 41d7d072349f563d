package unnamed;

/**
 * The account typed in by the user: e-mail and password, logged in or registered on the
 * app's server.
 */
public class AccountForm extends AuthenticatedUser {

	public AccountForm() {
		this.properties.getProperty(1).value = "Email";
	}

	public final void setPassword(String password) {
		this.properties.getProperty(6).value = password;
	}
}
