/*
 * Requests one user's details by server id and parses the first user element of the reply into a
 * UserProfile kept in fetchedProfile. The element is copied into its own document before fromXml
 * so that the profile reads only that subtree.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public final class UserGetInfoTask extends UserTask
{
	public UserProfile fetchedProfile;
	private int userId;

	public UserGetInfoTask(int paramInt, AuthenticatedUser paramAccount)
	{
		super("user_get_info", ENDPOINT_URL, 0);
		account = paramAccount;
		userId = paramInt;
		includeProfile = true;
	}

	@Override
	public final Element buildXml(Document document)
	{
		Element element1 = super.buildXml(document);
		// A temporary User carries only the server id, so its XML names the user to look up.
		User user = new User();
		user.setServerId(userId);
		Element element2 = user.toXml(document);
		// task_request now holds two user elements: first the caller's hash_key one from UserTask,
		// then this lookup one.
		requestElement.appendChild(element2);
		element1.appendChild(requestElement);
		return element1;
	}

	@Override
	public final void parseDocument(Document document)
	{
		super.parseDocument(document);

		if (document != null)
		{
			// getElementsByTagName searches the whole reply in document order, so item 0 is the
			// first user element anywhere in it.
			NodeList nodeList = document.getElementsByTagName("user");

			if (nodeList.getLength() > 0)
			{
				Node node = nodeList.item(0);
				UserProfile localSocialNetworkProfile = new UserProfile();

				DocumentBuilderFactory localDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
				localDocumentBuilderFactory.setNamespaceAware(true);

				try
				{
					DocumentBuilder localDocumentBuilder = localDocumentBuilderFactory.newDocumentBuilder();

					Document localDocument = localDocumentBuilder.newDocument();

					// Deep import makes the user subtree the root of a new document, the form
					// fromXml reads.
					Node localNode = localDocument.importNode(node, true);
					localDocument.appendChild(localNode);
					localSocialNetworkProfile.fromXml(localDocument);
					fetchedProfile = localSocialNetworkProfile;
				}
				catch (ParserConfigurationException localParserConfigurationException)
				{
					// If the builder cannot be created, fetchedProfile keeps its previous value
					// and the error is only printed.
					localParserConfigurationException.printStackTrace();
				}
			}
		}
	}
}
