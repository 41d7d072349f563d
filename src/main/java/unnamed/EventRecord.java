/*
 * Holds one event's keys, role, type, attributes and timestamp, and turns a list of such records
 * into a JSON array with one object per record, in list order.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventRecord
    implements JsonModel
{

    String appKey;
    String subjectKey;
    String sessionKey;
    String pageviewKey;
    String eventType;
    String eventRole;
    List attributes;
    Long time;

    /**
     * On a JSONException the error is logged and the object is returned with whatever fields were
     * put before the failure. Attributes are converted through Attribute.toJsonArray.
     */
    private JSONObject toJson()
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("appKey", appKey);
            jsonobject.put("subjectKey", subjectKey);
            jsonobject.put("sessionKey", sessionKey);
            jsonobject.put("pageviewKey", pageviewKey);
            jsonobject.put("eventRole", eventRole);
            jsonobject.put("eventType", eventType);
            jsonobject.put("attribute", Attribute.toJsonArray(attributes));
            jsonobject.put("time", time);
        }
        catch (JSONException jsonexception)
        {
            PlacedLog.error("PlacedAgent", "Failed to create JSON String for Event", jsonexception);
        }
        return jsonobject;
    }

    /**
     * An empty list gives an empty array, and any element that is not an EventRecord throws
     * ClassCastException.
     */
    public static JSONArray toJsonArray(List list)
    {
        JSONArray jsonarray = new JSONArray();
        EventRecord eventrecord;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); jsonarray.put(eventrecord.toJson()))
        {
            eventrecord = (EventRecord)iterator.next();
        }

        return jsonarray;
    }
}
