/*
 * Singleton that reads and writes stages, their properties and their tracks in the database. The
 * plain methods run on the caller's thread. The async variants post tasks to the LooperThread
 * handler, and loaders report back through handler, which is bound to the main looper. database
 * must be assigned before any query.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StageManager
{
    private static StageManager instance;
    public DatabaseHelper database;
    /**
     * Main-looper handler used to return async results to the main thread.
     */
    Handler handler;
    
    private StageManager() {
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    public static StageManager getInstance() {
        if (StageManager.instance == null) {
            StageManager.instance = new StageManager();
        }
        return StageManager.instance;
    }
    
    // Replaces the stage's tracks with its regular (type 0) tracks from the database.
    void loadStageTracks(final Stage stage) {
        stage.tracks.clear();
        final TrackManager trackManager = TrackManager.getInstance();
        final int stageId = stage.stageId;
        final List<Track2> tracks = new ArrayList<Track2>();
        // The parent_id column goes into syncState and type into status, so each loaded track has
        // status 0.
        final Cursor query = trackManager.dbHelper.database.query("track", new String[] { "id", "parent_id", "server_id", "type" }, "parent_id = ? AND type = ? ", new String[] { String.valueOf(stageId), "0" }, (String)null, (String)null, (String)null);
        while (query.moveToNext()) {
            final Track2 track = new Track2();
            track.trackId = query.getInt(0);
            track.syncState = query.getInt(1);
            track.serverId = query.getInt(2);
            track.status = query.getInt(3);
            tracks.add(track);
        }
        query.close();
        // Properties are loaded only after the cursor is closed, one lookup per track.
        for (final Track2 track : tracks) {
            TrackManager.loadProperties(track);
        }
        stage.tracks.addAll(tracks);
    }
    
    /**
     * Reads only id and server_id, so properties keep their constructor defaults. Returns null
     * when no row has this id.
     */
    public final Stage loadStage(final int id) {
        final Cursor query = this.database.database.query("stage", new String[] { "id", "server_id" }, "id= ? ", new String[] { String.valueOf(id) }, null, null, null);
        Stage stage2;
        if (query.moveToFirst()) {
            final Stage stage = new Stage();
            stage.stageId = query.getInt(0);
            stage.serverId = query.getInt(1);
            stage2 = stage;
        }
        else {
            stage2 = null;
        }
        query.close();
        return stage2;
    }
    
    public final Stage loadStageWithProperties(final int id) {
        final Stage stage = this.loadStage(id);
        if (stage != null) {
            // Stored values overwrite the defaults, and keys never stored keep them.
            stage.properties.properties.putAll(loadStageProperties(stage).properties);
        }
        return stage;
    }
    
    /**
     * Always inserts a new stage row, even if stageId is already set. The new row id becomes
     * stageId, and properties and tracks are then written under it within one transaction.
     */
    public final int saveStage(final Stage stage) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("server_id", stage.serverId);
        this.database.database.beginTransaction();
        stage.stageId = (int)this.database.database.insert("stage", (String)null, contentValues);
        StagePropertyStore.getInstance().saveProperties(stage.properties, stage.stageId);
        final Iterator<Track2> iterator = stage.tracks.iterator();
        while (iterator.hasNext()) {
            TrackManager.getInstance().insertTrack(iterator.next(), stage.stageId);
        }
        this.database.database.setTransactionSuccessful();
        this.database.database.endTransaction();
        return stage.stageId;
    }
    
    public final void deleteStage(final Stage stage) {
        // Removes only the stage row. A delete that affects no row is only logged.
        if (this.database.database.delete("stage", "id=" + stage.stageId, (String[])null) <= 0) {
            Log.e("", "delete stage error");
        }
    }
    
    /**
     * Updates the stage row's server_id and each property under the stage id when stageId is
     * nonzero; otherwise inserts the stage with saveStage. Runs on the calling thread.
     */
    public final void updateStage(final Stage stage) {
        if (stage.stageId != 0) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("server_id", stage.serverId);
            if (this.database.database.update("stage", contentValues, "id = ?", new String[] { String.valueOf(stage.stageId) }) <= 0) {
                Log.e("", "stage updated error");
            }
            for (final StageProperty property : stage.properties.properties.values()) {
                property.parentId = stage.stageId;
                StagePropertyStore.getInstance().updateProperty(property);
            }
        }
        else {
            this.saveStage(stage);
        }
    }
    
    public final void saveStageAsync(final Stage stage, final DoneCallback doneCallback) {
        // The queued StageUpdateTask updates or inserts the stage, then calls doneCallback on the
        // main thread.
        LooperThread.getInstance().getHandler().post((Runnable)new StageUpdateTask(this, stage, doneCallback));
    }
    
    public final void loadStageAsync(final Stage stage, final DoneCallback doneCallback) {
        LooperThread.getInstance().getHandler().post((Runnable)new LoadTrackTask(this, stage, doneCallback));
    }
    
    public final void updateStageAsync(final Stage stage, final DoneCallback doneCallback) {
        LooperThread.getInstance().getHandler().post((Runnable)new SaveTrackTask(this, stage, doneCallback));
    }
    
    public final void fetchStageAsync(final int id, final TrackCallback trackCallback) {
        LooperThread.getInstance().getHandler().post((Runnable)new FetchTrackTask(this, id, trackCallback));
    }
    
    public static void loadFinishTrack(final Stage stage) {
        final TrackManager instance = TrackManager.getInstance();
        final int stageId = stage.stageId;
        Track2 track2 = null;
        // Takes only the first type-1 track under this stage. If none exists, finishTrack becomes
        // null.
        final Cursor query = instance.dbHelper.database.query("track", new String[] { "id", "parent_id", "server_id", "type" }, "parent_id = ? AND (type = ?)", new String[] { String.valueOf(stageId), "1" }, (String)null, (String)null, (String)null, (String)null);
        if (query.moveToFirst()) {
            final Track2 track3 = new Track2();
            track3.trackId = query.getInt(0);
            track3.syncState = query.getInt(1);
            track3.serverId = query.getInt(2);
            track3.status = query.getInt(3);
            track2 = track3;
        }
        query.close();
        if (track2 != null) {
            // Properties, coordinates and telemetry are loaded for the finish track, unlike
            // loadStageTracks, which loads properties only.
            TrackManager.loadProperties(track2);
            TrackManager.loadCoordinates(track2);
            TrackManager.loadTelemetry(track2);
        }
        stage.finishTrack = track2;
    }
    
    /**
     * Returns a new list loaded by stageId. Callers merge it with putAll instead of replacing the
     * stage's list.
     */
    static StagePropertyList loadStageProperties(final Stage stage) {
        StagePropertyStore.getInstance();
        return (StagePropertyList)StagePropertyStore.getInstance().loadProperties(stage.stageId);
    }
}
