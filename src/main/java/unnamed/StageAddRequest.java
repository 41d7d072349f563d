/*
 * Uploads a locally stored stage together with its child track: getError loads the stage and
 * attaches a fully loaded track, buildXml serializes that stage into the request, and
 * parseDocument reads the first stage element of the response into parsedStage.
 */
package unnamed;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class StageAddRequest extends UserTask {
  private Stage stage;
  /**
   * The full child track loaded in getError, kept public so callers can reach it afterwards.
   */
  public Track2 track;
  private int stageId;
  public Stage parsedStage;

  /**
   * The stage is loaded in getError, not here, so buildXml depends on getError having run and
   * returned null.
   */
  public StageAddRequest(int stageId, AuthenticatedUser account) {
    super("stage_add", ENDPOINT_URL, 1);
    this.account = account;
    this.stageId = stageId;
  }

  @Override
  public final Element buildXml(Document document) {
    Element rootElement = super.buildXml(document);
    Element stageElement = stage.toXml(document);
    requestElement.appendChild(stageElement);
    rootElement.appendChild(requestElement);
    return rootElement;
  }

  @Override
  public final void parseDocument(Document document) {
    super.parseDocument(document);
    // Only the first stage element anywhere in the response is used; parsedStage stays null when
    // there is none or the parser cannot be configured.
    NodeList stageNodes = document.getElementsByTagName("stage");
    if (stageNodes.getLength() > 0)
    {
      Stage parsedStageObj = new Stage();
      Node stageNode = stageNodes.item(0);
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      try
      {
        Document doc = factory.newDocumentBuilder().newDocument();
        doc.appendChild(doc.importNode(stageNode, true));
        parsedStageObj.fromXml(doc);
        parsedStage = parsedStageObj;
      } catch (ParserConfigurationException ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override
  public final ServiceError getError()
  {
    ServiceError error = super.getError();
    if (error == null)
    {
      stage = StageManager.getInstance().loadStageWithProperties(stageId);
      // The child track is looked up by the loaded stage's own stageId, not by the id passed to
      // the constructor, and is added to the stage's track list so it is serialized with the
      // stage.
      int trackId = TrackManager.getInstance().findChildTrackId(stage.stageId);
      track = TrackManager.getInstance().loadTrackFull(trackId);
      stage.tracks.add(track);
    }
    return error;
  }
}
