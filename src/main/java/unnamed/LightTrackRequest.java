/*
 * Asks the server for a light track of one item: StageRequest.buildXml writes a stage element
 * carrying itemId, and parseDocument turns the first track element of the response into a Track2
 * kept in the public track field. track stays null when the response has no nodes, has no track
 * element, or the parser cannot be configured.
 */
package unnamed;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class LightTrackRequest extends StageRequest {
  public Track2 track;

  public LightTrackRequest(int itemId, AuthenticatedUser account) {
    super("stage_get_light_track", ENDPOINT_URL, 0);
    this.account = account;
    this.itemId = itemId;
  }

  @Override
  public final Element buildXml(Document document) {
    Element rootElement = super.buildXml(document);
    rootElement.appendChild(requestElement);
    return rootElement;
  }

  @Override
  public final void parseDocument(Document document) {
    super.parseDocument(document);
    // responseNodes is filled by super.parseDocument, so an empty response ends parsing here.
    if (responseNodes.getLength() <= 0) return;
    NodeList trackNodes = document.getElementsByTagName("track");
    Track2 trackObj = new Track2();
    Node node = trackNodes.item(0);
    if (node == null) return;
    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
    documentBuilderFactory.setNamespaceAware(true);
    try {
      // The track node is copied into an empty document of its own so that Track2.fromXml receives
      // only that subtree, not the whole response.
      Document document2 = documentBuilderFactory.newDocumentBuilder().newDocument();
      document2.appendChild(document2.importNode(node, true));
      trackObj.fromXml(document2);
      track = trackObj;
    } catch (ParserConfigurationException ex) {
      ex.printStackTrace();
    }
  }
}
