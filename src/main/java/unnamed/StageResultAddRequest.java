/*
 * Submits a local track as a result for a stage: getError builds a bare stage with the stage id
 * and attaches the loaded track with its properties, buildXml serializes that stage, and
 * parseDocument reads the first track element of the response into the public track field.
 */
package unnamed;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class StageResultAddRequest extends UserTask {
  private Stage stage;
  public Track2 track;
  /**
   * The local track sent to the server, kept apart from track, which holds the server's reply.
   */
  private Track2 resultTrack;
  private int stageId;
  private int trackId;

  public StageResultAddRequest(int trackId, int stageId, AuthenticatedUser account) {
    super("stage_result_add", ENDPOINT_URL, 1);
    this.account = account;
    this.stageId = stageId;
    this.trackId = trackId;
  }

  @Override
  public final Element buildXml(Document document) {
    Element rootElement = super.buildXml(document);
    // stage is built in getError, so this depends on getError having run and returned null.
    Element stageElement = stage.toXml(document);
    requestElement.appendChild(stageElement);
    rootElement.appendChild(requestElement);
    return rootElement;
  }

  @Override
  public final void parseDocument(Document document) {
    super.parseDocument(document);
    NodeList trackNodes = document.getElementsByTagName("track");
    // Only the first track element is used; track stays null when there is none or the parser
    // cannot be configured.
    if (trackNodes.getLength() > 0)
    {
      Node trackNode = trackNodes.item(0);
      Track2 trackCollection = new Track2();
      DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
      documentBuilderFactory.setNamespaceAware(true);
      try {
        Document newDocument = documentBuilderFactory.newDocumentBuilder().newDocument();
        newDocument.appendChild(newDocument.importNode(trackNode, true));
        trackCollection.fromXml(newDocument);
        track = trackCollection;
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
      stage = new Stage();
      // Clearing the properties leaves the stage carrying only its server id and the result track.
      stage.properties.clear();
      stage.serverId = stageId;
      resultTrack = TrackManager.getInstance().loadTrack(trackId);
      TrackManager.getInstance();
      // The track's properties are loaded into resultTrack before it joins the stage's track list.
      TrackManager.loadProperties(resultTrack);
      stage.tracks.add(resultTrack);
    }
    return error;
  }
}
