/*
 * Base for tasks tied to an account: adds a user element to task_request that carries hash_key
 * only when the account exists and its key is non-empty. Subclasses then append their own payload
 * and attach requestElement under the task.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class UserTask extends CloudTask
{
	public boolean includeProfile = false;

	public UserTask(String paramString1, String paramString2, int paramInt)
	{
		super(paramString1, paramString2, paramInt);
	}

	@Override
	public Element buildXml(Document document)
	{
		Element task = super.buildXml(document);
		Element user = document.createElement("user");

		// A null account, a null key or an empty key all leave the user element empty.
		if ((account != null) && (account.getHashKey() != null) && (account.getHashKey().length() > 0))
		{
			Element hash_key = document.createElement("hash_key");
			hash_key.appendChild(document.createTextNode(account.getHashKey()));
			user.appendChild(hash_key);
		}

		requestElement.appendChild(user);
		return task;
	}
}
