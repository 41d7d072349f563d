/*
 * A singleton that writes telemetry samples to the tele_data table and computes speed statistics
 * from a sample list. insertTelemetry stamps each item with the track id and type, then inserts it
 * as one row. It works through the list in chunks of up to 400 and holds the list's lock for each
 * chunk. The database field must be set before inserting, while computeSpeedStats is static and
 * needs no database.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;

import java.util.Date;
import java.util.List;

public class TelemetryStore {
    private static TelemetryStore instance = null;
    public DatabaseHelper database;
    private TelemetryStore() {
    }
    public static TelemetryStore getInstance() {
        if (instance == null) {
            synchronized (TelemetryStore.class) {
                instance = new TelemetryStore();
            }
        }
        return instance;
    }
    public final void insertTelemetry(List<TelemetryItem> data, int trackID, String type) {
        int index = 0;
        while (index < data.size()) {
            int indexTo;
            // Chunks run from index to at most index + 400, e.g. 950 items are written as 0–400,
            // 400–800 and 800–950.
            if (data.size() - index > 400) {
                indexTo = index + 400;
            } else {
                indexTo = data.size();
            }

            synchronized (data) {
                for (int i = index; i < indexTo; i++) {
                    TelemetryItem item = data.get(i);
                    item.parentId = trackID;
                    item.type = type;
                    ContentValues vals = new ContentValues();
                    vals.put("parent_id", item.parentId);
                    vals.put("type", item.type);
                    vals.put("time", item.time.getTime());
                    vals.put("value", item.value);
                    int id = (int) database.database.insert("tele_data", null, vals);
                    // insert returns -1 on failure; the row is logged and skipped, and the loop
                    // goes on with the next item.
                    if (id < 0)
                        Log.e("", "teledata insert error");
                }
            }
            index = indexTo;
        }
    }
    public static SpeedStats computeSpeedStats(List<TelemetryItem> data) {
        SpeedStats stats = new SpeedStats();
        stats.minValue = Double.MAX_VALUE;
        // Max starts at 0, so it stays 0 when no value is positive; on an empty list min stays
        // Double.MAX_VALUE.
        stats.maxValue = 0;
        stats.averageValue = 0;
        for (int i = 0; i < data.size(); i++) {
            double v = data.get(i).value;
            if (v > stats.maxValue) {
                stats.maxValue = v;
            }
            if (v < stats.minValue) {
                stats.minValue = v;
            }
        }
        double sum = 0;
        long duration = 0;
        // Samples at or below 15% of the maximum are left out of the average, e.g. with a max of
        // 20 only values above 3 count.
        double minimalSpeed = stats.maxValue * 0.15;
        Date prevTime = null;
        for (int i = 0; i < data.size(); i++) {
            if (prevTime != null) {
                double v = data.get(i).value;
                if (v > minimalSpeed) {
                    // Each counted value is weighted by the time since the previous sample,
                    // whether or not that sample counted. E.g. with samples (0 ms, 10), (1000 ms,
                    // 10) and (3000 ms, 20), the sum is 10·1000 + 20·2000 = 50000 over 3000 ms,
                    // giving an average of about 16.67.
                    long d = data.get(i).time.getTime() - prevTime.getTime();
                    duration += d;
                    sum += v * d;
                }
            }
            prevTime = data.get(i).time;
        }
        // duration stays 0 when no sample after the first passes the cutoff, and the average then
        // stays 0.
        if (duration != 0) {
            stats.averageValue = sum / duration;
        }
        return stats;
    }
}
