/*
 * A stage record with an id, a server id, a property list, its tracks and an optional finish
 * track. It can be written to and read from a DOM document, and getPoint reads its start position
 * from properties 6 and 7. fromXml fills an existing object and does not clear tracks or
 * properties already present.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Stage implements PointProvider
{
    public StagePropertyList properties;
    public int serverId;
    public int stageId;
    public List tracks;
    /**
     * Stays null unless StageManager.loadFinishTrack finds a type-1 track for this stage.
     */
    public Track2 finishTrack;
    
    public Stage() {
        this.tracks = new ArrayList();
        this.properties = new StagePropertyList();
        // Keys 0 through 8 are created up front, so getProperty for them returns an entry even
        // before loading. Keys 9 to 12 exist only once they are put in.
        this.properties.putProperty(new StageProperty(0));
        this.properties.putProperty(new StageProperty(3));
        this.properties.putProperty(new StageProperty(2));
        final StageProperty stageProperty = new StageProperty(4);
        this.properties.putProperty(stageProperty);
        final StageProperty stageProperty2 = new StageProperty(5);
        this.properties.putProperty(stageProperty2);
        this.properties.putProperty(new StageProperty(6));
        this.properties.putProperty(new StageProperty(7));
        this.properties.putProperty(new StageProperty(8));
        this.properties.putProperty(new StageProperty(1));
        final long currentTimeMillis = System.currentTimeMillis();
        // Key 4, start date and time in NAMES, defaults to the moment of construction, and key 5
        // defaults to 1.
        stageProperty.setDate(new Date(currentTimeMillis));
        stageProperty2.setInt(1);
    }
    
    @Override
    public final LatLng2 getPoint() {
        // Properties 6 and 7 are the start latitude and longitude, which start at whatever the
        // constructor's properties hold.
        return new LatLng2(((StageProperty)this.properties.getProperty(6)).getDouble(), ((StageProperty)this.properties.getProperty(7)).getDouble());
    }
    
    public final Element toXml(final Document document) {
        final Element element = document.createElement("stage");
        final Element element2 = document.createElement(ColumnNames.idColumn);
        element2.appendChild(document.createTextNode(String.valueOf(this.stageId)));
        element.appendChild(element2);
        // server_id is written only when positive, so a stage not yet on the server has no such
        // element.
        if (this.serverId > 0) {
            final Element element3 = document.createElement("server_id");
            element3.appendChild(document.createTextNode(String.valueOf(this.serverId)));
            element.appendChild(element3);
        }
        final Element xml = this.properties.toXml(document);
        if (xml != null) {
            element.appendChild(xml);
        }
        // A tracks element is always written, even when it is empty, and each track serializes
        // itself.
        final Element element4 = document.createElement("tracks");
        final Iterator iterator = this.tracks.iterator();
        while (iterator.hasNext()) {
            element4.appendChild(((Track2)iterator.next()).toXml(document));
        }
        element.appendChild(element4);
        return element;
    }
    
    public final void fromXml(final Document document) {
        // getElementsByTagName searches the whole document, so the first match in document order
        // wins. In toXml output that is the stage's own id, which is written before the tracks.
        final NodeList elementsByTagName = document.getElementsByTagName(ColumnNames.idColumn);
        if (elementsByTagName.getLength() > 0) {
            this.stageId = Integer.parseInt(elementsByTagName.item(0).getTextContent());
        }
        final NodeList elementsByTagName2 = document.getElementsByTagName("server_id");
        if (elementsByTagName2.getLength() > 0) {
            this.serverId = Integer.parseInt(elementsByTagName2.item(0).getTextContent());
        }
        if (document.getElementsByTagName("tracks").getLength() > 0) {
            // Every track element in the document is matched, nested or not. Each one is
            // deep-imported into a fresh namespace-aware document so that Track2.fromXml sees only
            // that track.
            final NodeList elementsByTagName3 = document.getElementsByTagName("track");
            if (elementsByTagName3.getLength() > 0) {
                for (int i = 0; i < elementsByTagName3.getLength(); ++i) {
                    final Node item = elementsByTagName3.item(i);
                    final Track2 track2 = new Track2();
                    final DocumentBuilderFactory instance = DocumentBuilderFactory.newInstance();
                    instance.setNamespaceAware(true);
                    try {
                        final Document document2 = instance.newDocumentBuilder().newDocument();
                        document2.appendChild(document2.importNode(item, true));
                        track2.fromXml(document2);
                        // Tracks are appended, so calling fromXml twice duplicates them.
                        this.tracks.add(track2);
                    }
                    catch (ParserConfigurationException ex) {
                        // A builder configuration failure skips only that track, after printing
                        // the stack trace.
                        ex.printStackTrace();
                    }
                }
            }
        }
        this.properties.fromXml(document);
    }
}
