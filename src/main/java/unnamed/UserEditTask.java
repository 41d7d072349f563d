/*
 * Sends a profile edit: UserTask first adds a user element with the account's hash_key, and the
 * profile XML follows it inside task_request.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class UserEditTask extends UserTask
{
	private UserProfile profile;

	public UserEditTask(UserProfile paramSocialNetworkProfile, AuthenticatedUser paramAccount)
	{
		super("user_edit", ENDPOINT_URL, 1 );

		account = paramAccount;
		profile = paramSocialNetworkProfile;
	}

	@Override
	public final Element buildXml(Document paramDocument)
	{
		Element element1 = super.buildXml(paramDocument);
		Element element2 = profile.toXml(paramDocument);
		// The profile follows the hash_key user element because super.buildXml has already
		// appended that element.
		requestElement.appendChild(element2);
		element1.appendChild(requestElement);
		return element1;
	}
}
