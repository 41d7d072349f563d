/*
 * Lists the stages inside a map region: buildXml describes the region by centre latitude and
 * longitude plus deltas taken from the PositionRecord, and parseDocument appends one Stage per
 * stage node among the response nodes. The list is created in the constructor, so it is empty
 * rather than null until a response arrives, and a second parse adds to it.
 */
package unnamed;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class StagesInfoRequest extends UserTask {
  public ArrayList stages;
  private PositionRecord region;

  public StagesInfoRequest(PositionRecord pos, AuthenticatedUser account) {
    super("stages_get_info", ENDPOINT_URL, 0);
    this.stages = new ArrayList();
    this.account = account;
    this.region = pos;
  }

  @Override
  public final Element buildXml(Document document) {
    Element rootElement = super.buildXml(document);
    
    PositionRecord record = region;
    Element mapRegionElement = document.createElement("map_region");
    Element latElement = document.createElement("lat");
    latElement.appendChild(document.createTextNode(String.valueOf(record.position.latitude)));
    mapRegionElement.appendChild(latElement);
    
    Element lonElement = document.createElement("lon");
    lonElement.appendChild(document.createTextNode(String.valueOf(record.position.longitude)));
    mapRegionElement.appendChild(lonElement);
    
    Element latDeltaElement = document.createElement("lat_delta");
    // lat_delta comes from detail.x and lon_delta from detail.y; String.valueOf writes a latitude
    // of 55.75 as the text 55.75.
    latDeltaElement.appendChild(document.createTextNode(String.valueOf(record.detail.x)));
    mapRegionElement.appendChild(latDeltaElement);
    
    Element lonDeltaElement = document.createElement("lon_delta");
    lonDeltaElement.appendChild(document.createTextNode(String.valueOf(record.detail.y)));
    mapRegionElement.appendChild(lonDeltaElement);
    
    requestElement.appendChild(mapRegionElement);
    
    rootElement.appendChild(requestElement);
    return rootElement;
  }

  @Override
  public final void parseDocument(Document document) {
    super.parseDocument(document);
    if (responseNodes.getLength() > 0)
    {
      // Only nodes in responseNodes whose name is exactly stage are parsed; others, such as text
      // nodes, are skipped.
      for (int i = 0; i < responseNodes.getLength(); i++)
      {
        Node stageNode = responseNodes.item(i);
        if (stageNode.getNodeName().equals("stage"))
        {
          Stage stageCollection = new Stage();
          DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
          documentBuilderFactory.setNamespaceAware(true);
          try {
            Document newDocument = documentBuilderFactory.newDocumentBuilder().newDocument();
            newDocument.appendChild(newDocument.importNode(stageNode, true));
            stageCollection.fromXml(newDocument);
            // A stage is added only after fromXml returns; if the parser cannot be configured that
            // stage is skipped and the loop goes on.
            stages.add(stageCollection);
          } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
          }
        }
      }
    }
  }
}
