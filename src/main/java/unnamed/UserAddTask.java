/*
 * Cloud task that registers a user. Its request is the profile's XML inside task_request. Parsing
 * copies the first user element of the reply into a standalone document so that an
 * AuthenticatedUser can read it through fromXml, and stores that account in result2.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public final class UserAddTask extends CloudTask
{
	private UserProfile profile;
	AuthenticatedUser result2;

	public UserAddTask(UserProfile paramSocialNetworkProfile)
	{
		// Method id 1, as in UserEditTask; the login, logout and info tasks pass 0.
		super("user_add", ENDPOINT_URL, 1 );

		profile = paramSocialNetworkProfile;
	}

	@Override
	public final Element buildXml(Document paramDocument)
	{
		Element element1 = super.buildXml(paramDocument);
		Element element2 = profile.toXml(paramDocument);
		requestElement.appendChild(element2);
		element1.appendChild(requestElement);
		return element1;
	}

	@Override
	public final void parseDocument(Document paramDocument)
	{
		// The base parse runs first, so the status and error fields are set even when the reply
		// holds no user element.
		super.parseDocument(paramDocument);

		if (paramDocument != null)
		{
			NodeList nodes = paramDocument.getElementsByTagName("user");

			if (nodes.getLength() > 0)
			{
				Node node = nodes.item(0);

				AuthenticatedUser temp = new AuthenticatedUser();

				DocumentBuilderFactory localDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
				localDocumentBuilderFactory.setNamespaceAware(true);

				try
				{
					DocumentBuilder localDocumentBuilder = localDocumentBuilderFactory.newDocumentBuilder();
					Document localDocument = localDocumentBuilder.newDocument();

					// importNode deep-copies the node, so the user subtree becomes the root of a
					// fresh document and fromXml sees it as a whole document.
					Node localNode = localDocument.importNode(node, true);
					localDocument.appendChild(localNode);
					temp.fromXml(localDocument);
					result2 = temp;
				}
				catch (ParserConfigurationException localParserConfigurationException)
				{
					// On a parser configuration failure result2 is left unchanged and the error is
					// only printed.
					localParserConfigurationException.printStackTrace();
				}
			}
		}
	}
}
