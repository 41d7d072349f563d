/*
 * Holds one recorded track: its GPS fixes, a property list, GPS speed telemetry, and local and
 * server ids. It converts the track to and from an XML DOM. The constructor seeds twelve track
 * properties and an empty speed list under TelemetryDataTypeGPSSpeed, and stamps the date property
 * with the creation time. toXml writes the local id, properties, coordinates and speed telemetry
 * only when trackId is positive, and writes server_id only when serverId is positive. fromXml
 * reads the same tags back and appends coordinates and telemetry items to whatever the object
 * already holds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Track data.
 */
public class Track2 {
    /**
     * SQLite row id
     */
    public int trackId;
    public int syncState;
    /**
     * Server identifier.
     */
    public int serverId;
    /**
     * TrackSimplifier sets this to 1 on the tracks it builds.
     */
    public int status;
    /**
     * Server id of the stage.
     */
    public int stageServerId;
    /**
     * Actual track data.
     */
    public List<GpsFix> points = new ArrayList<GpsFix>();
    /**
     * Starts with the twelve properties seeded by the constructor; toXml and fromXml hand property
     * encoding to it.
     */
    public PropertyList properties = new PropertyList();
    /**
     * Telemetry data. Key is the telemetry type name, value is list.
     */
    public Map<String, List<TelemetryItem>> telemetry;

    /**
     * The getter and setter lock this object, while the other methods here use the points field
     * directly.
     */
    public final synchronized List<GpsFix> getPoints() {
        return points;
    }

    /**
     * The list is stored by reference, so later changes made by the caller show through getPoints.
     */
    public final synchronized void setPoints(List points) {
        this.points = points;
    }

    /**
     * Empty means no GPS fixes; properties and telemetry are not considered.
     */
    public final boolean isEmpty() {
        return points.size() == 0;
    }

    /**
     * Seeds, by propertyNames entry, name, date, time, distance, max speed, average speed, vehicle
     * type, description, start latitude and longitude, and the two acceleration properties.
     */
    public Track2() {
        // Indexes into TrackProperty.propertyNames.
        properties.putProperty(new TrackProperty(0));
        properties.putProperty(new TrackProperty(4));
        properties.putProperty(new TrackProperty(3));
        properties.putProperty(new TrackProperty(2));
        properties.putProperty(new TrackProperty(5));
        properties.putProperty(new TrackProperty(6));
        properties.putProperty(new TrackProperty(7));
        properties.putProperty(new TrackProperty(1));
        properties.putProperty(new TrackProperty(8));
        properties.putProperty(new TrackProperty(9));
        properties.putProperty(new TrackProperty(13));
        properties.putProperty(new TrackProperty(14));

        telemetry = new HashMap<>();
        telemetry.put("TelemetryDataTypeGPSSpeed", new ArrayList<>());

        // Property 4 is TrackPropTypeDate in propertyNames, so a new track is dated at
        // construction; fromXml can overwrite it from the document.
        TrackProperty dateProperty =
                (TrackProperty) properties.getProperty(4);
        dateProperty.setDate(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns a detached track element built from doc; the caller appends it where it belongs.
     */
    public final Element toXml(Document doc) {
        Element trackTag = doc.createElement("track");

        // With trackId 0 or below only server_id can appear, e.g. trackId 0 and serverId 7 give
        // just a track element holding server_id 7.
        if (trackId > 0) {
            Element idTag = doc.createElement(ColumnNames.idColumn);
            idTag.appendChild(doc.createTextNode(String.valueOf(trackId)));
            trackTag.appendChild(idTag);

            trackTag.appendChild(properties.toXml(doc));

            Element coordinatesTag = doc.createElement("coordinates");
            List<GpsFix> pointList = getPoints();
            for (GpsFix point : pointList) {
                Element coordinateTag = doc.createElement("coordinate");

                Element lat = doc.createElement("lat");
                lat.appendChild(doc.createTextNode(String.valueOf(point.latitude)));
                coordinateTag.appendChild(lat);

                Element lon = doc.createElement("lon");
                lon.appendChild(doc.createTextNode(String.valueOf(point.longitude)));
                coordinateTag.appendChild(lon);

                // Each coordinate holds lat, lon, isNick (the mock flag), time (seconds), course,
                // altitude, distance and accuracy, the tags fromXml reads.
                Element isNick = doc.createElement("isNick");
                isNick.appendChild(doc.createTextNode(String.valueOf(point.mock)));
                coordinateTag.appendChild(isNick);

                Element time = doc.createElement("time");
                // Time is written in seconds with a fraction: 1500 ms becomes 1.5, which fromXml
                // multiplies back by 1000.
                time.appendChild(doc.createTextNode(String.valueOf(point.time / 1000.0)));
                coordinateTag.appendChild(time);

                Element course = doc.createElement("course");
                course.appendChild(doc.createTextNode(String.valueOf(point.bearing)));
                coordinateTag.appendChild(course);

                Element altitude = doc.createElement("altitude");
                altitude.appendChild(doc.createTextNode(String.valueOf(point.altitude)));
                coordinateTag.appendChild(altitude);

                Element distance = doc.createElement("distance");
                // The distance tag carries the fix's speed, and fromXml reads it back into speed.
                distance.appendChild(doc.createTextNode(String.valueOf(point.speed)));
                coordinateTag.appendChild(distance);

                Element accuracy = doc.createElement("accuracy");
                accuracy.appendChild(doc.createTextNode(String.valueOf(point.accuracy)));
                coordinateTag.appendChild(accuracy);
                coordinatesTag.appendChild(coordinateTag);
            }
            trackTag.appendChild(coordinatesTag);

            Element speedTelemetryTag = doc.createElement("gps_speed_telemetry");
            List<TelemetryItem> telemetryItems =
                    telemetry.get("TelemetryDataTypeGPSSpeed");
            for (TelemetryItem item : telemetryItems) {
                Element telemetryTag = doc.createElement("telemetry_item");

                Element value = doc.createElement("value");
                value.appendChild(doc.createTextNode(String.valueOf(item.value)));
                telemetryTag.appendChild(value);

                Element time = doc.createElement("time");
                // Telemetry times are whole seconds by long division, so 1999 ms is written as 1
                // and read back as 1000 ms.
                time.appendChild(doc.createTextNode(String.valueOf(item.time.getTime() / 1000)));
                telemetryTag.appendChild(time);
                speedTelemetryTag.appendChild(telemetryTag);
            }
            trackTag.appendChild(speedTelemetryTag);
        }

        if (serverId > 0) {
            Element idTag = doc.createElement("server_id");
            idTag.appendChild(doc.createTextNode("" + serverId));
            trackTag.appendChild(idTag);
        }

        return trackTag;
    }

    /**
     * Tags are searched across the whole document. With several tracks in one document, the ids
     * come from the first matching tag while coordinates are taken from all of them.
     */
    public final void fromXml(Document doc) {
        NodeList list = doc.getElementsByTagName(ColumnNames.idColumn);
        if (list.getLength() > 0) {
            // Integer.parseInt throws NumberFormatException on non-numeric text, and it propagates
            // out of fromXml.
            trackId = Integer.parseInt(list.item(0).getTextContent());
        }
        list = doc.getElementsByTagName("server_id");
        if (list.getLength() > 0) {
            serverId = Integer.parseInt(list.item(0).getTextContent());
        }
        list = doc.getElementsByTagName("stage_server_id");
        if (list.getLength() > 0) {
            stageServerId = Integer.parseInt(list.item(0).getTextContent());
        }

        properties.fromXml(doc);

        // Each coordinate is copied into its own new document so the tag searches below see only
        // that coordinate's children, not the whole input.
        NodeList coordinateNodes = doc.getElementsByTagName("coordinate");
        for (int i = 0; i < coordinateNodes.getLength(); i++) {
            Node node = coordinateNodes.item(i);
            GpsFix point = new GpsFix();

            // A new factory and builder are made for each coordinate; a
            // ParserConfigurationException skips just that point after printing the trace.
            DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
            domFactory.setNamespaceAware(true);
            DocumentBuilder builder;
            try {
                builder = domFactory.newDocumentBuilder();
                Document clone = builder.newDocument();
                clone.appendChild(clone.importNode(node, true));

                list = clone.getElementsByTagName("lat");
                if (list.getLength() > 0) {
                    point.setLatitude(ParseUtils.parseDouble(list.item(0).getTextContent()));
                }

                list = clone.getElementsByTagName("lon");
                if (list.getLength() > 0) {
                    point.setLongitude(ParseUtils.parseDouble(list.item(0).getTextContent()));
                }

                list = clone.getElementsByTagName("isNick");
                if (list.getLength() > 0) {
                    point.mock = ParseUtils.parseBoolean(list.item(0).getTextContent());
                }

                list = clone.getElementsByTagName("time");
                if (list.getLength() > 0) {
                    // Converts seconds back to milliseconds, truncated toward zero by the long
                    // cast.
                    point.setTime((long)(ParseUtils.parseDouble(list.item(0).getTextContent()) * 1000));
                }

                list = clone.getElementsByTagName("course");
                if (list.getLength() > 0) {
                    point.setBearing((float)ParseUtils.parseDouble(list.item(0).getTextContent()));
                }

                list = clone.getElementsByTagName("altitude");
                if (list.getLength() > 0) {
                    point.setAltitude(ParseUtils.parseDouble(list.item(0).getTextContent()));
                }

                list = clone.getElementsByTagName("distance");
                if (list.getLength() > 0) {
                    point.speed = ParseUtils.parseDouble(list.item(0).getTextContent());
                }

                list = clone.getElementsByTagName("accuracy");
                if (list.getLength() > 0) {
                    point.setAccuracy((float)ParseUtils.parseDouble(list.item(0).getTextContent()));
                }

                // Points are appended, so calling fromXml on a track that already has points keeps
                // them.
                points.add(point);

            } catch (ParserConfigurationException ex) {
                ex.printStackTrace();
            }
        }

        // The telemetry_item search also runs over the whole document, not just under
        // gps_speed_telemetry.
        list = doc.getElementsByTagName("gps_speed_telemetry");
        if (list.getLength() > 0) {
            List<TelemetryItem> telemetryItems =
                    telemetry.get("TelemetryDataTypeGPSSpeed");
            NodeList itemNodes = doc.getElementsByTagName("telemetry_item");
            for (int i = 0; i < itemNodes.getLength(); i++) {
                Node node = itemNodes.item(i);
                TelemetryItem item = new TelemetryItem();
                DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
                domFactory.setNamespaceAware(true);
                DocumentBuilder builder;
                try {
                    builder = domFactory.newDocumentBuilder();
                    Document clone = builder.newDocument();
                    clone.appendChild(clone.importNode(node, true));
                    list = clone.getElementsByTagName("value");
                    if (list.getLength() > 0) {
                        // Unlike the coordinate fields, values here go through Double.parseDouble,
                        // which throws on malformed text.
                        double value = Double.parseDouble(list.item(0).getTextContent());
                        item.value = value;
                    }
                    list = clone.getElementsByTagName("time");
                    if (list.getLength() > 0) {
                        double value = Double.parseDouble(list.item(0).getTextContent());
                        // A missing time tag leaves item.time null.
                        item.time = new Date((long)(value * 1000));
                    }
                    telemetryItems.add(item);
                } catch (ParserConfigurationException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
