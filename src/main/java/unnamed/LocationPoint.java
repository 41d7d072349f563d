package unnamed;

import android.location.Location;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Optional fields stay null when the source Location lacks them.
 */
final class LocationPoint implements JsonModel
{
	Long time;
	String provider;
	Double latitude;
	Double longitude;
	Double altitude;
	Float accuracy;
	Float bearing;
	Float speed;
	Long timestamp;

	/**
	 * org.json drops a key whose value is null, so absent optional fields are left out. The "time"
	 * key carries timestamp, not the fix time.
	 */
	private JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("provider", this.provider);
			json.put("latitude", this.latitude);
			json.put("longitude", this.longitude);
			json.put("accuracy", this.accuracy);
			json.put("altitude", this.altitude);
			json.put("bearing", this.bearing);
			json.put("speed", this.speed);
			json.put("time", this.timestamp);
		} catch (JSONException e) {
			AgentLog.error("PlacedAgent", "Failed to create JSON String for Location", e);
		}
		return json;
	}

	/**
	 * time is the fix time from the Location. timestamp is the caller-supplied value.
	 */
	public static LocationPoint fromLocation(Location location, long timestamp) {
		LocationPoint point = new LocationPoint();
		if(location.hasAccuracy()) {
			point.accuracy = Float.valueOf(location.getAccuracy());
		}
		if (location.hasAltitude()) {
			point.altitude = Double.valueOf(location.getAltitude());
		}
		if (location.hasBearing()) {
			point.bearing = Float.valueOf(location.getBearing());
		}
		if (location.hasSpeed()) {
			point.speed = Float.valueOf(location.getSpeed());
		}
		point.latitude = Double.valueOf(location.getLatitude());
		point.longitude = Double.valueOf(location.getLongitude());
		point.provider = location.getProvider();
		point.time = Long.valueOf(location.getTime());
		point.timestamp = Long.valueOf(timestamp);
		return point;
	}
	
	public LocationPoint() {
		this.provider = null;
		this.latitude = null;
		this.longitude = null;
		this.timestamp = null;
	}
	public LocationPoint(String provider, Long time, Double latitude, Double longitude) {
		this.provider = provider;
		this.time = time;
		this.latitude = latitude;
		this.longitude = longitude;
		this.timestamp = null;
	}

	/**
	 * Every element must be a LocationPoint. A null list throws.
	 */
	public static JSONArray toJsonArray(List locations) {
		JSONArray json = new JSONArray();
		for (Iterator i$ = locations.iterator(); i$.hasNext();) {
			LocationPoint loc = (LocationPoint)i$.next();
			json.put(loc.toJson());
		}
		return json;
	}
	/**
	 * Latitude and longitude must be non-null. A missing timestamp prints as 0.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("lat: ").append(Double.toString(this.latitude.doubleValue()));
		sb.append(" lng: ").append(Double.toString(this.longitude.doubleValue()));
		sb.append(" t: ").append(Long.toString(this.timestamp == null ? 0L : this.timestamp.longValue()));
		return sb.toString();
	}
}
