/*
 * Serializes the device's identity fields into one JSON object string, with the alternate
 * identifiers turned into an array by Attribute.toJsonArray.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceInfo implements JsonModel {
    String identifierType;
    String identifier;
    String make;
    String model;
    String carrier;
    String osName;
    String osVersion;
    List alternateIdentifiers;

    public final String toJson() {

        JSONObject root = new JSONObject();

        try {
            // A null field is left out of the output, because org.json removes the key when put is
            // given a null value.
            root.put("identifierType", identifierType);
            root.put("identifier", identifier);
            root.put("make", make);
            root.put("model", model);
            root.put("carrier", carrier);
            root.put("osName", osName);
            root.put("osVersion", osVersion);
            root.put("alternateIdentifier", Attribute.toJsonArray(alternateIdentifiers));
        } catch (JSONException e) {
            // The exception is logged and not rethrown, so the caller still gets a string holding
            // every key that was put before the failure.
            AgentLog.error("ExampleAgent", "Failed to create JSON String for Device", e);
        }

        return root.toString();
    }

    public DeviceInfo() {
    }
}
