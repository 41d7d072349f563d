package unnamed;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SensorReading implements JsonModel {
  List attributes;
  int flags;
  float values[];
  Long time;
  String type;
  long timestamp;

  /**
   * Only time, type and attributes are serialized. values, flags and timestamp are not sent.
   */
  private JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put("time", this.time);
      json.put("type", this.type);
      json.put("attribute", Attribute.toJsonArray(this.attributes));
    } catch (JSONException e) {
        AgentLog.error("PlacedAgent", "Failed to create JSON String for Sensor", e);
    }
    return json;
  }

  public SensorReading() {
  }

  public static JSONArray toJsonArray(List sensorReadings) {
    JSONArray json = new JSONArray();
    for (Iterator i$ = sensorReadings.iterator(); i$.hasNext();) {
      SensorReading sensor = (SensorReading)i$.next();
      json.put(sensor.toJson());
    }
    return json;
  }

  /**
   * Clones the array so later changes by the caller don't leak in. A null array throws.
   */
  public void setValues(float[] nvalues) {
     this.values = (float[])nvalues.clone();
  }
}
