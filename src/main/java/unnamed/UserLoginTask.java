/*
 * Cloud task that logs a user in with a profile. The request carries the profile's XML inside
 * task_request. The first user element of the reply is copied into its own document and read into
 * an AuthenticatedUser, which is kept in result3.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public final class UserLoginTask extends CloudTask
{
	private UserProfile profile;
	AuthenticatedUser result3;

	public UserLoginTask(UserProfile socialNetworkProfile)
	{
		super("user_login", ENDPOINT_URL, 0 );

		profile = socialNetworkProfile;
	}

	@Override
	public final Element buildXml(Document document)
	{
		Element element1 = super.buildXml(document);
		Element element2 = profile.toXml(document);
		requestElement.appendChild(element2);
		element1.appendChild(requestElement);
		return element1;
	}

	@Override
	public final void parseDocument(Document document)
	{
		// The base class records the status, error code and text before the account is read, so
		// runNext can still report errors when no user element comes back.
		super.parseDocument(document);

		if (document != null)
		{
			NodeList nodeList = document.getElementsByTagName("user");

			if (nodeList.getLength() > 0)
			{
				Node node = nodeList.item(0);

				AuthenticatedUser localAccount = new AuthenticatedUser();

				DocumentBuilderFactory localDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
				localDocumentBuilderFactory.setNamespaceAware(true);

				try
				{
					DocumentBuilder localDocumentBuilder = localDocumentBuilderFactory.newDocumentBuilder();

					Document localDocument = localDocumentBuilder.newDocument();

					// A deep import places the user subtree as the root of a new document so that
					// fromXml treats it as the whole document.
					Node localNode = localDocument.importNode(node, true);
					localDocument.appendChild(localNode);
					localAccount.fromXml(localDocument);
					result3 = localAccount;
				}
				catch (ParserConfigurationException localParserConfigurationException)
				{
					// On a configuration failure result3 is left unchanged and the exception is
					// only printed.
					localParserConfigurationException.printStackTrace();
				}
			}
		}
	}
}
