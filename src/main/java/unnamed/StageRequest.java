/*
 * Base for requests about one stage: buildXml appends to the request element a stage carrying only
 * the server id itemId, with its properties cleared, and subclasses then attach the request
 * element to the root.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class StageRequest extends UserTask {
  protected int itemId;

  public StageRequest(String type, String endpoint, int tagCount) {
    super(type, endpoint, 0);
  }

  @Override
  public Element buildXml(Document document) {
    Element rootElement = super.buildXml(document);
    Stage stage = new Stage();
    stage.properties.clear();
    stage.serverId = itemId;
    Element stageElement = stage.toXml(document);
    requestElement.appendChild(stageElement);
    return rootElement;
  }
}
