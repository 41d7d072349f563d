/*
 * Logout request whose task_request carries only the user element with the account's hash_key that
 * UserTask builds.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class UserLogoutTask extends UserTask
{
	public UserLogoutTask(AuthenticatedUser paramAccount)
	{
		super("user_logout", ENDPOINT_URL, 0);
		account = paramAccount;
	}

	@Override
	public final Element buildXml(Document document)
	{
		Element element = super.buildXml(document);
		element.appendChild(requestElement);
		return element;
	}
}
