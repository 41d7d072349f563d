/*
 * Base for requests about one track: buildXml appends to the request element a Track2 carrying
 * only the server id itemId, with its properties cleared, leaving subclasses to attach the request
 * element to the root.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class TrackRequest extends UserTask {
  protected int itemId;

  public TrackRequest(String type, String endpoint, int tagCount) {
    super(type, endpoint, tagCount);
  }

  @Override
  public Element buildXml(Document document) {
    Element rootElement = super.buildXml(document);
    Track2 trackObj = new Track2();
    trackObj.properties.clear();
    trackObj.serverId = itemId;
    Element trackElement = trackObj.toXml(document);
    requestElement.appendChild(trackElement);
    return rootElement;
  }
}
