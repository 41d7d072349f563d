package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A name and value attached to an agent event, sensor reading or device.
 */
final class Attribute implements JsonModel {

	final String name;

	final String value;

	Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * One {name, value} object per attribute; a null list gives an empty array.
	 */
	static JSONArray toJsonArray(List attributes) {
		JSONArray json = new JSONArray();
		if (attributes == null) {
			return json;
		}
		for (Object item : attributes) {
			Attribute attribute = (Attribute) item;
			JSONObject object = new JSONObject();
			try {
				object.put("name", attribute.name);
				object.put("value", attribute.value);
			} catch (JSONException e) {
				AgentLog.error("PlacedAgent", "Failed to create JSON String for Attribute", e);
			}
			json.put(object);
		}
		return json;
	}
}
