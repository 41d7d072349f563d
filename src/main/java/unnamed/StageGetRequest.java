/*
 * Downloads one stage by id: StageRequest.buildXml writes a stage element holding itemId, and
 * parseDocument converts the first stage element found in the response into a Stage kept in the
 * public stage field.
 */
package unnamed;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class StageGetRequest extends StageRequest {
  public Stage stage;
  /**
   * Set by the stage page before a download; the request does not read it.
   */
  public boolean overwrite;

  public StageGetRequest(int itemId, AuthenticatedUser account) {
    super("stage_get", ENDPOINT_URL, 0);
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
    NodeList stageNodes = document.getElementsByTagName("stage");
    // No responseNodes check is made here; only the presence of a stage element matters, and stage
    // stays null when there is none or the parser cannot be configured.
    if (stageNodes.getLength() > 0)
    {
      Node stageNode = stageNodes.item(0);
      Stage stageObj = new Stage();
      DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
      documentBuilderFactory.setNamespaceAware(true);
      try
      {
        Document doc = documentBuilderFactory.newDocumentBuilder().newDocument();
        doc.appendChild(doc.importNode(stageNode, true));
        stageObj.fromXml(doc);
        stage = stageObj;
      } catch (ParserConfigurationException ex) {
        ex.printStackTrace();
      }
    }
  }
}
