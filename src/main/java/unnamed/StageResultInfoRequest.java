/*
 * Fetches info on one stage result by item id: TrackRequest.buildXml writes a track element
 * carrying itemId, and parseDocument converts the first track element of the response into the
 * public track field. Instances come from create, which sets the account and item id after the
 * private constructor.
 */
package unnamed;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class StageResultInfoRequest extends TrackRequest {
  public Track2 track;

  private StageResultInfoRequest(String type, String endpoint, int tagCount) {
    super(type, endpoint, 0);
  }

  public static StageResultInfoRequest create(int itemId, AuthenticatedUser account) {
    StageResultInfoRequest request = new StageResultInfoRequest("stage_result_get_info", ENDPOINT_URL, 0);
    request.account = account;
    request.itemId = itemId;
    return request;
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
    NodeList trackNodes = document.getElementsByTagName("track");
    // No responseNodes check is made; track stays null when the response has no track element or
    // the parser cannot be configured.
    if (trackNodes.getLength() > 0)
    {
      Node trackNode = trackNodes.item(0);
      Track2 trackCollection = new Track2();
      DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
      documentBuilderFactory.setNamespaceAware(true);
      try {
        // The first track is copied into an empty document of its own so Track2.fromXml receives
        // only that subtree.
        Document newDocument = documentBuilderFactory.newDocumentBuilder().newDocument();
        newDocument.appendChild(newDocument.importNode(trackNode, true));
        trackCollection.fromXml(newDocument);
        track = trackCollection;
      } catch (ParserConfigurationException ex) {
        ex.printStackTrace();
      }
    }
  }
}
