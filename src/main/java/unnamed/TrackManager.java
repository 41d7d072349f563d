/*
 * Stores and reads tracks in SQLite: the track row in the track table, properties through
 * TrackPropertyTable, GPS points in the coordinate table and GPS speed samples in tele_data. The
 * synchronous load and save methods do the database work. Each async method posts a small Runnable
 * task to the LooperThread handler, and that task posts its callback back through mainHandler, so
 * callbacks run on the main looper. computeTelemetry derives summary properties from the points
 * and speed samples, and TrackSaveTask runs it before saving. dbHelper must be assigned before any
 * method that queries through it is called.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrackManager {

	private static TrackManager instance = null;
	/**
	 * Lazily creates the shared instance on the first call and returns that same instance
	 * afterwards.
	 */
	public static TrackManager getInstance() {
		if (instance == null) {
			synchronized (TrackManager.class) {
				instance = new TrackManager();
			}
		}
		return instance;
	}

	private TrackManager() {
	}

	/**
	 * Bound to the main looper when the instance is built, so task callbacks posted through it run
	 * on the main thread no matter which thread ran the task.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());

	//dependencies
	public DatabaseHelper dbHelper;

	/**
	 * Reads every property row stored for track.trackId and copies it into the track's property
	 * map. Loaded keys replace entries already present, and other entries are kept. Returns the
	 * same track for chaining.
	 */
	public static Track2 loadProperties(Track2 track) {
		TrackPropertyTable trackPropTable = TrackPropertyTable.getInstance();
		PropertyStore<TrackProperty> propStore = trackPropTable.loadProperties(track.trackId);

		track.properties.properties.putAll(propStore.properties);
		return track;
	}

	/**
	 * Appends every coordinate row whose parent_id is the track's id to the track's point list, in
	 * the order the query returns them, since no sort order is given. Calling this twice on one
	 * track duplicates its points.
	 */
	public static Track2 loadCoordinates(Track2 track) {
		PointManager pointManager = PointManager.getInstance();
		int trackId = track.trackId;
		Cursor cursor = pointManager.dbHelper.database.query("coordinate",
				new String[] { "id", "parent_id", "lon", "lat", "altitude", "time", "is_nick", "distance", "course",
						"accuracy" }, "parent_id = ?", new String[] { String.valueOf(trackId) }, null, null, null);
		List points = new ArrayList();
		while(cursor.moveToNext()) {
			GpsFix point = new GpsFix();
			// Column positions follow the projection above. is_nick becomes mock only when stored
			// as exactly 1, and the distance column is read into speed, the same field
			// recalculateDistances fills with running distance.
			point.id = cursor.getLong(0);
			point.parentId = cursor.getInt(1);
			point.setLongitude(cursor.getDouble(2));
			point.setLatitude(cursor.getDouble(3));
			point.setAltitude(cursor.getDouble(4));
			point.setTime(cursor.getLong(5));
			point.mock = cursor.getInt(6) == 1;
			point.speed = cursor.getFloat(7);
			point.setBearing(cursor.getFloat(8));
			point.setAccuracy(cursor.getFloat(9));
			points.add(point);
		}
		cursor.close();
		track.getPoints().addAll(points);
		return track;
	}

	/**
	 * Reads only rows of type TelemetryDataTypeGPSSpeed, with time stored as epoch milliseconds.
	 * The telemetry map is cleared first, so any other type on the track is dropped and the speed
	 * list is replaced, not merged.
	 */
	public static Track2 loadTelemetry(Track2 track) {
		TelemetryStore store = TelemetryStore.getInstance();
		int trackId = track.trackId;
		List ponts = new ArrayList();
		Cursor cursor = store.database.database.query("tele_data", new String[] { "id", "parent_id", "type", "time", "value" },
				"parent_id = ? AND type = ?",
				new String[] { String.valueOf(trackId), "TelemetryDataTypeGPSSpeed" }, null, null, null);
		while(cursor.moveToNext()) {
			TelemetryItem item = new TelemetryItem();
			item.id = cursor.getInt(0);
			item.parentId = cursor.getInt(1);
			item.type = cursor.getString(2);
			item.time = new Date(cursor.getLong(3));
			item.value = cursor.getDouble(4);
			ponts.add(item);
		}
		cursor.close();

		track.telemetry.clear();
		track.telemetry.put("TelemetryDataTypeGPSSpeed", ponts);
		return track;
	}

	/**
	 * With two or more points, writes the max and average from the GPS speed list into properties
	 * 5 and 6, the last point's speed and time into 2 and 3, a speed class into 7, and split times
	 * into 13 and 14 when they are found. With one or more points, writes the first point's
	 * latitude and longitude into 8 and 9. A one-point track therefore gets only the position.
	 */
	public Track2 computeTelemetry(Track2 track) {
		int trackPointsCount = track.getPoints().size();
		if(trackPointsCount > 1) {
			GpsFix trackLastPoint = track.getPoints().get(trackPointsCount - 1);
			double speed = trackLastPoint.speed;
			Date time = new Date(trackLastPoint.time);

			SpeedStats spd = TelemetryStore.computeSpeedStats(track.telemetry.get("TelemetryDataTypeGPSSpeed"));

			((TrackProperty) track.properties.getProperty(5)).setDouble(spd.maxValue);
			((TrackProperty) track.properties.getProperty(6)).setDouble(spd.averageValue);
			((TrackProperty) track.properties.getProperty(2)).setDouble(speed);
			((TrackProperty) track.properties.getProperty(3)).setDate(time);

			// Class from the average: below 10 gives 3, from 10 up to below 30 gives 2, above 160
			// gives 4, and 30 through 160 keeps 0. For example, 12 gives 2 and 45 gives 0.
			int activityKey = 0;
			double avgSpeed = ((TrackProperty) track.properties.getProperty(6)).getDouble();
			if (avgSpeed < 10) {
				activityKey = 3;
			}
			else if (avgSpeed < 30) {
				activityKey = 2;
			}
			else if (avgSpeed > 160) {
				activityKey = 4;
			}
			((TrackProperty) track.properties.getProperty(7)).setInt(activityKey);

			// A split is searched for only when the max reaches the threshold, because no sample
			// could cross it otherwise. A null result leaves the property unchanged.
			if(spd.maxValue >= 100) {
				Date date = findSplitTime(track, 100);
				if(date != null) {
					((TrackProperty) track.properties.getProperty(13)).setDate(date);
				}
			}
			// 96.56064 km/h is 60 mph
			if(spd.maxValue >= 96.56064) {
				Date date = findSplitTime(track, 96.56064);
				if(date != null) {
					((TrackProperty) track.properties.getProperty(14)).setDate(date);
				}
			}
		}
		if(trackPointsCount > 0) {
			GpsFix trackFirstPoint = track.getPoints().get(0);
			((TrackProperty) track.properties.getProperty(8)).setDouble(trackFirstPoint.latitude);
			((TrackProperty) track.properties.getProperty(9)).setDouble(trackFirstPoint.longitude);
		}

		return track;
	}

	/**
	 * Walks the speed samples in order and keeps the latest sample below 20 as a start. A later
	 * sample at or above the threshold closes a run, whose elapsed milliseconds are stored as a
	 * Date counted from the epoch, and the start is cleared so the next run needs a new sample
	 * below 20. Samples 5 at 0 s, 60 at 3 s, 105 at 8 s, 10 at 20 s and 102 at 26 s with threshold
	 * 100 give runs of 8000 and 6000 ms, so the result is Date(6000). The result is null when no
	 * run completes.
	 */
	private static Date findSplitTime(Track2 track, double distance) {
		Date date = null;
		List telemetry;
		telemetry = track.telemetry.get("TelemetryDataTypeGPSSpeed");

		List<Date> timeSeries = new ArrayList<Date>();
		TelemetryItem dropPoint = null;

		for(TelemetryItem telePoint : (List<TelemetryItem>) telemetry) {
			if(telePoint.value < 20) {
				dropPoint = telePoint;
			}
			if(dropPoint != null && telePoint.value >= distance) {
				Date d = new Date(Math.abs(dropPoint.time.getTime() - telePoint.time.getTime()));
				timeSeries.add(d);
				dropPoint = null;
			}
		}

		// keeps the shortest of the measured times
		for(Date d : timeSeries) {
			if(date == null || date.after(d)) {
				date = d;
			}
		}

		return date;
	}

	/**
	 * Asynchronously loads a track by id with given callback
	 * @param trackId Track id to load
	 * @param callback a callback to pass the loaded track to
	 */
	public final void loadTrackAsync(int trackId, TrackCallback2 callback) {
		// Runs TrackFetcher on the LooperThread, so the track is loaded in full and the callback
		// comes back on the main looper.
		Handler handler = LooperThread.getInstance().getHandler();
		handler.post(new TrackFetcher(this, trackId, callback));
	}

	/**
	 * Loads a track from database, including its properties, coordinates and telemetry
	 * @param trackId Track id to load
	 * @return a Track instance or null if a track wasn't found
	 */
	public final Track2 loadTrackFull(int trackId) {
		Track2 t = loadTrack(trackId);
		if(t != null) {
			loadProperties(t);
			loadCoordinates(t);
			loadTelemetry(t);
		}
		return t;
	}

	/**
	 * Loads a track by it's id, without properties, coordinates and telemetry
	 * @param trackId track id to load
	 * @return a loaded track instance, or null if not found
	 */
	public final Track2 loadTrack(int trackId) {
		Track2 track = null;
		String selection = "id = ?";
		String[] selectionArgs = new String[] { String.valueOf(trackId) };
		Cursor cursor = dbHelper.database.query("track", new String[] { "id", "parent_id", "server_id", "type" }, selection, selectionArgs, null, null, null);
		// Only the first matching row is read. Columns map parent_id to syncState, server_id to
		// serverId and type to status, the same mapping that saveTrack and insertTrack write back.
		if(cursor.moveToFirst()) {
			track = new Track2();
			track.trackId = cursor.getInt(0);
			track.syncState = cursor.getInt(1);
			track.serverId = cursor.getInt(2);
			track.status = cursor.getInt(3);
		}
		cursor.close();
		return track;
	}

	/**
	 * Loads the track whose parent_id references the given track id and whose type is 0 or 2,
	 * together with its properties, coordinates and telemetry
	 * @param trackId id of the parent track
	 * @return the loaded track, or null if not found
	 */
	public final Track2 loadChildTrack(int trackId) {
		Track2 track = null;
		String selection = "parent_id = ? AND (type = ? OR type = ?)";
		String[] selectionArgs = new String[] { String.valueOf(trackId), "0", "2" };
		// The arguments after selectionArgs are group by id and limit 1, so at most one row comes
		// back and the loop keeps it.
		Cursor cursor = dbHelper.database.query("track", new String[] { "id", "parent_id", "server_id", "type" }, selection, selectionArgs, "id", null, null, "1");
		while(cursor.moveToNext()) {
			track = new Track2();
			track.trackId = cursor.getInt(0);
			track.syncState = cursor.getInt(1);
			track.serverId = cursor.getInt(2);
			track.status = cursor.getInt(3);
		}
		cursor.close();
		if(track != null) {
			loadProperties(track);
			loadCoordinates(track);
			loadTelemetry(track);
		}
		return track;
	}

	/**
	 * Uses the same selection as loadChildTrack but reads only the id. It returns 0 when nothing
	 * matches, the same value saveTrack treats as an unsaved track.
	 */
	public final int findChildTrackId(int trackId) {
		int result = 0;
		String selection = "parent_id = ? AND (type = ? OR type = ?)";
		String[] selectionArgs = new String[] { String.valueOf(trackId), "0", "2" };
		Cursor cursor = dbHelper.database.query("track", new String[]{"id"}, selection, selectionArgs, "id", null, null, "1");
		if(cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * A nonzero trackId means the track is already stored. Its row columns and each property are
	 * updated, but points and telemetry are not rewritten. A zero trackId means a new track, which
	 * insertTrack stores with the current syncState as parent id. A failed update is only logged,
	 * and the existing id is still returned.
	 */
	public final int saveTrack(Track2 track) {
		int result;
		if (track.trackId != 0) {
			ContentValues args = new ContentValues();
			args.put("parent_id", track.syncState);
			args.put("server_id", track.serverId);
			args.put("type", track.status);

			int updateCount = dbHelper.database.update("track", args, "id=" + track.trackId, null);
			if (updateCount <= 0) {
				Log.e("", "track updated error");
			}

			for (Property p : track.properties.properties.values()) {
				TrackPropertyTable.getInstance().updateProperty(p);
			}
			result = track.trackId;
		} else {
			result = insertTrack(track, track.syncState);
		}
		return result;
	}

	/**
	 * The track row is written first because its new row id becomes the owner id for the property,
	 * point and telemetry rows inserted after it. If the insert fails it returns -1, so trackId
	 * becomes -1 and the following saves run with that id.
	 */
	public final int insertTrack(Track2 track, int metaId) {

		track.syncState = metaId;
		final android.content.ContentValues insertValues = new android.content.ContentValues();

		insertValues.put("parent_id", track.syncState);
		insertValues.put("server_id", track.serverId);
		insertValues.put("type", track.status);

		//added to database
		track.trackId = (int) dbHelper.database.insert("track", null, insertValues);
		track.syncState = metaId;

		TrackPropertyTable.getInstance().saveProperties(track.properties, track.trackId);

		PointManager.getInstance().insertPoints(track.getPoints(), track.trackId);

		List points = track.telemetry.get("TelemetryDataTypeGPSSpeed");
		TelemetryStore.getInstance().insertTelemetry(points, track.trackId, "TelemetryDataTypeGPSSpeed");

		return track.trackId;
	}

	/**
	 * Marks the first and last points as mock and all others as not mock. Each later point's speed
	 * field receives the running sum of distanceToSample between consecutive points; the first
	 * point's speed is left alone. Telemetry is then recomputed. An empty track returns before any
	 * point is touched.
	 */
	public final void recalculateDistances(Track2 track) {
		int count = track.getPoints().size();
		float time = 0;
		GpsFix p = null;
		for (int i = 0; i < count; i++) {
			GpsFix t = track.getPoints().get(i);
			if(i == 0 || i == count - 1) {
				t.mock = true;
			} else {
				t.mock = false;
			}
			if(p != null) {
				time += t.distanceToSample(p);
				t.speed = time;
			}
			p = t;
		}

		float distance = time;
		double speed = 16.5;
		// The division result is cut to whole seconds before scaling: a total of 100 gives 100 /
		// 16.5 = 6.06, then 6, then 6000 ms for the last point's time.
		long endTime = (long) (distance / speed) * 1000;
		if (count == 0) {
			return;
		}
		p = track.getPoints().get(track.getPoints().size() - 1);
		Date last = new Date(endTime);
		p.setTime(last.getTime());
		computeTelemetry(track);
	}

	/**
	 * Posts TrackUpdateTask2, which saves without recomputing telemetry, unlike saveTrackAsync,
	 * whose TrackSaveTask runs computeTelemetry first.
	 */
	public final void updateTrackAsync(Track2 track, Action callback) {
		Handler handler = LooperThread.getInstance().getHandler();
		handler.post(new TrackUpdateTask2(this, track, callback));
	}

	public final void saveTrackAsync(Track2 track, Action callback) {
		Handler handler = LooperThread.getInstance().getHandler();
		handler.post(new TrackSaveTask(this, track, callback));
	}

	public final void deleteTrackAsync(Track2 track, Action callback) {
		Handler handler = LooperThread.getInstance().getHandler();
		handler.post(new TrackDeleteTask(this, track, callback));
	}

	/**
	 * Deletes only the row in the track table. Zero deleted rows is logged, and the async caller's
	 * callback still runs.
	 */
	public final void deleteTrack(Track2 t) {
		int deleteCount = dbHelper.database.delete("track", "id = " + t.trackId, null);
		if (deleteCount <= 0) {
			Log.e("", "track delete error");
		}
	}
}
