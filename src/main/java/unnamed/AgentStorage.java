package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The agent's stored state: the subject and app key in the "AppPrefs" preferences, and the
 * events and locations in its database until they are sent to the agent's server.
 */
final class AgentStorage {

	private static AgentStorage instance;

	final Context context;

	final DbAdapter database;

	private AgentStorage(Context context) {
		this.context = context;
		this.database = new DbAdapter(context);
	}

	static synchronized AgentStorage getInstance(Context context) {
		if (instance == null) {
			instance = new AgentStorage(context.getApplicationContext());
		}
		return instance;
	}

	private SharedPreferences getPrefs() {
		return context.getSharedPreferences("AppPrefs", 0);
	}

	String getCachedSubjectKey() {
		return getPrefs().getString("LAST_CACHED_SUBJECT_KEY", null);
	}

	/**
	 * The subject's password is made once, at random, the first time it is asked for.
	 */
	synchronized String getCachedSubjectPassword() {
		String password = getPrefs().getString("LAST_CACHED_SUBJECT_PASSWORD", null);
		if (password == null) {
			password = UUID.randomUUID().toString();
			getPrefs().edit().putString("LAST_CACHED_SUBJECT_PASSWORD", password).commit();
		}
		return password;
	}

	/** The stored app key; "" when none is stored. */
	String getAppKey() {
		return getPrefs().getString("APP_KEY", "");
	}

	void saveAppKey(String appKey) {
		getPrefs().edit().putString("APP_KEY", appKey).commit();
	}

	boolean isRegistered() {
		return getPrefs().getBoolean("IS_REGISTERED", false);
	}

	void saveRegistered(boolean registered) {
		getPrefs().edit().putBoolean("IS_REGISTERED", registered).commit();
	}

	/** Stored as the text "true" or "false", which is how EventHandler.register reads it. */
	void saveFirstRegistration(boolean first) {
		getPrefs().edit().putString("IS_FIRST_REGISTRATION", Boolean.toString(first)).commit();
	}

	synchronized void openDatabase() {
		if (!database.isOpen()) {
			database.open();
		}
	}

	synchronized void closeDatabase() {
		if (database.isOpen()) {
			database.database.close();
		}
	}

	synchronized void insertEvent(EventRecord event) {
		openDatabase();
		ContentValues values = new ContentValues();
		values.put("app_key", event.appKey);
		values.put("subject_key", event.subjectKey);
		values.put("session_key", event.sessionKey);
		values.put("pageview_key", event.pageviewKey);
		values.put("event_role", event.eventRole);
		values.put("event_type", event.eventType);
		values.put("attribute", Attribute.toJsonArray(event.attributes).toString());
		values.put("time", event.time);
		database.insert(DbAdapter.eventsTable.contentUri, values);
	}

	synchronized void insertLocation(Location location) {
		openDatabase();
		ContentValues values = new ContentValues();
		values.put("latitude", location.getLatitude());
		values.put("longitude", location.getLongitude());
		if (location.hasBearing()) {
			values.put("bearing", location.getBearing());
		}
		if (location.hasAccuracy()) {
			values.put("accuracy", location.getAccuracy());
		}
		if (location.hasSpeed()) {
			values.put("speed", location.getSpeed());
		}
		values.put("provider", location.getProvider());
		if (location.hasAltitude()) {
			values.put("altitude", location.getAltitude());
		}
		values.put("time", location.getTime());
		database.insert(DbAdapter.locationsTable.contentUri, values);
	}

	private ApiClient newClient() {
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "unknown";
		}
		return new ApiClient(new AgentConfig(getAppKey(), version));
	}

	/**
	 * Creates the subject on the agent's server, or updates it when it exists already. True when
	 * the server accepted it.
	 */
	boolean createAppUser(boolean existing, String appKey, String subjectKey, String subjectPassword) {
		try {
			JSONObject body = new JSONObject();
			body.put("appKey", appKey);
			body.put("subjectKey", subjectKey);
			body.put("subjectPassword", subjectPassword);
			body.put("device", new JSONObject(DeviceInfoCollector.collect(context, false).toJson()));
			ApiClient client = newClient().setBasicAuth(subjectKey, subjectPassword);
			Resolver response = existing
					? client.put("/subjects/" + subjectKey, body.toString())
					: client.postRequest("/subjects", body.toString(), false);
			return response.size() >= 200 && response.size() < 300;
		} catch (Exception e) {
			AgentLog.error("PlacedAgent", "Failed to create the subject", e);
			return false;
		}
	}

	/**
	 * Sends the events and locations not sent yet, one batch each, and marks the rows of each
	 * batch the server accepted as sent.
	 */
	synchronized void sync() {
		String subjectKey = getCachedSubjectKey();
		if (subjectKey == null) {
			return;
		}
		boolean wasOpen = database.isOpen();
		openDatabase();
		try {
			ApiClient client = newClient().setBasicAuth(subjectKey, getCachedSubjectPassword());
			syncEvents(client);
			syncLocations(client);
		} finally {
			if (!wasOpen) {
				closeDatabase();
			}
		}
	}

	private void syncEvents(ApiClient client) {
		String table = DbAdapter.eventsTable.tableName;
		Cursor cursor = database.database.query(table, null, "sync IS NULL", null, null, null, "_id");
		List<EventRecord> events = new ArrayList<EventRecord>();
		long lastId = 0L;
		try {
			while (cursor.moveToNext()) {
				EventRecord event = new EventRecord();
				event.appKey = cursor.getString(cursor.getColumnIndexOrThrow("app_key"));
				event.subjectKey = cursor.getString(cursor.getColumnIndexOrThrow("subject_key"));
				event.sessionKey = cursor.getString(cursor.getColumnIndexOrThrow("session_key"));
				event.pageviewKey = cursor.getString(cursor.getColumnIndexOrThrow("pageview_key"));
				event.eventRole = cursor.getString(cursor.getColumnIndexOrThrow("event_role"));
				event.eventType = cursor.getString(cursor.getColumnIndexOrThrow("event_type"));
				event.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
				event.attributes = parseAttributes(cursor.getString(cursor.getColumnIndexOrThrow("attribute")));
				events.add(event);
				lastId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
			}
		} finally {
			cursor.close();
		}
		if (!events.isEmpty() && send(client, "/events", EventRecord.toJsonArray(events))) {
			markSent(table, lastId);
		}
	}

	private void syncLocations(ApiClient client) {
		String table = DbAdapter.locationsTable.tableName;
		Cursor cursor = database.database.query(table, null, "sync IS NULL", null, null, null, "_id");
		List<LocationPoint> locations = new ArrayList<LocationPoint>();
		long lastId = 0L;
		try {
			while (cursor.moveToNext()) {
				LocationPoint point = new LocationPoint();
				point.provider = cursor.getString(cursor.getColumnIndexOrThrow("provider"));
				point.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
				point.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
				point.accuracy = readFloat(cursor, "accuracy");
				point.bearing = readFloat(cursor, "bearing");
				point.speed = readFloat(cursor, "speed");
				int altitude = cursor.getColumnIndexOrThrow("altitude");
				point.altitude = cursor.isNull(altitude) ? null : Double.valueOf(cursor.getDouble(altitude));
				point.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
				locations.add(point);
				lastId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
			}
		} finally {
			cursor.close();
		}
		if (!locations.isEmpty() && send(client, "/locations", LocationPoint.toJsonArray(locations))) {
			markSent(table, lastId);
		}
	}

	private static Float readFloat(Cursor cursor, String column) {
		int index = cursor.getColumnIndexOrThrow(column);
		return cursor.isNull(index) ? null : Float.valueOf(cursor.getFloat(index));
	}

	private static List<Attribute> parseAttributes(String json) {
		List<Attribute> attributes = new ArrayList<Attribute>();
		if (json == null) {
			return attributes;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				attributes.add(new Attribute(object.optString("name"), object.optString("value")));
			}
		} catch (JSONException e) {
			AgentLog.error("PlacedAgent", "Bad stored attributes", e);
		}
		return attributes;
	}

	private static boolean send(ApiClient client, String path, JSONArray batch) {
		try {
			int status = client.postRequest(path, batch.toString(), false).size();
			AgentLog.debug("PlacedAgent", "sent ", batch.length(), " to ", path, ": ", status);
			return status >= 200 && status < 300;
		} catch (Exception e) {
			AgentLog.error("PlacedAgent", "Failed to send ", path, e);
			return false;
		}
	}

	private void markSent(String table, long lastId) {
		ContentValues values = new ContentValues();
		values.put("sync", 1);
		database.database.update(table, values, "_id <= ? AND sync IS NULL", new String[] { Long.toString(lastId) });
	}
}
