/*
 * Fetches summary info for one stage by id, reusing the stage element built by StageRequest, and
 * parses the response's stage elements into parsedStage.
 */
package unnamed;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class StageInfoRequest extends StageRequest {
  public Stage parsedStage;

  public StageInfoRequest(int itemId, AuthenticatedUser account) {
    super("stage_get_info", ENDPOINT_URL, 0);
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
    // An empty response leaves parsedStage unchanged.
    if (responseNodes.getLength() <= 0) return;
    NodeList stageNodes = document.getElementsByTagName("stage");
    // Every stage element is parsed in document order and each replaces the previous one, so with
    // two stage elements only the second survives in parsedStage.
    for (int i = 0; i < stageNodes.getLength(); i++) {
      Node currentNode = stageNodes.item(i);
      Stage stageCollection = new Stage();
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      try {
        Document newDoc = factory.newDocumentBuilder().newDocument();
        newDoc.appendChild(newDoc.importNode(currentNode, true));
        stageCollection.fromXml(newDoc);
        parsedStage = stageCollection; 
      } catch (ParserConfigurationException ex) {
        ex.printStackTrace();
      }
    }
  }
}
