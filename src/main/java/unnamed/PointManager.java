package unnamed;

import android.content.ContentValues;
import android.util.Log;

import java.util.List;

/**
 * Stores track points in the coordinate table. dbHelper must be set before insertPoints runs.
 */
public class PointManager {
    private static PointManager instance = null;
    public DatabaseHelper dbHelper;
    private PointManager() {
    }
    public static PointManager getInstance() {
        if (instance == null) {
            synchronized (PointManager.class) {
                instance = new PointManager();
            }
        }
        return instance;
    }
    /**
     * Overwrites each point's parentId, then inserts in chunks of 400 under the list's lock, like
     * TelemetryStore.insertTelemetry. Time is stored in milliseconds, the mock flag in is_nick,
     * speed (the running distance) in distance and bearing in course; loadCoordinates reads them
     * back the same way.
     */
    public final void insertPoints(List<GpsFix> points, int trackId) {
        int index = 0;
        while (index < points.size()) {
            int indexTo;
            if (points.size() - index > 400) {
                indexTo = index + 400;
            } else {
                indexTo = points.size();
            }

            synchronized (points) {
                for (int i = index; i < indexTo; i++) {
                    GpsFix point = points.get(i);
                    point.parentId = trackId;
                    ContentValues vals = new ContentValues();
                    vals.put("parent_id", point.parentId);
                    vals.put("lon", point.longitude);
                    vals.put("lat", point.latitude);
                    vals.put("altitude", point.altitude);
                    vals.put("time", point.time);
                    vals.put("is_nick", point.mock ? 1 : 0);
                    vals.put("distance", point.speed);
                    vals.put("course", point.bearing);
                    vals.put("accuracy", point.accuracy);
                    long id = dbHelper.database.insert("coordinate", null, vals);
                    if (id < 0) {
                        Log.e("", "coordinate insert error");
                    } else {
                        point.id = id;
                    }
                }
            }
            index = indexTo;
        }
    }
}
