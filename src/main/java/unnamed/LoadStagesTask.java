/*
 * Reads the id and server_id of every row in the stage table into new Stage objects. It then loads
 * each stage's stored properties into it and posts the list to the manager's handler for the
 * TrackListCallback. The cursor is closed before the property loads begin, so the per-stage
 * lookups run after the scan.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class LoadStagesTask implements Runnable {
    final StageManager manager;
    final TrackListCallback callback;

    public LoadStagesTask(StageManager manager, TrackListCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List<Stage> tracks = new ArrayList<>();
        Cursor cursor = manager.database.database.query("stage", new String[]{"id", "server_id"},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            Stage stage = new Stage();
            // Column indexes 0 and 1 follow the projection order id, server_id.
            stage.stageId = cursor.getInt(0);
            stage.serverId = cursor.getInt(1);
            tracks.add(stage);
        }
        cursor.close();
        for (int i = 0; i < tracks.size(); i++) {
            tracks.get(i).properties.properties.putAll(
                    StageManager.loadStageProperties(tracks.get(i)).properties);
        }
        manager.handler.post(new LoadStagesDoneTask(this, tracks));
    }
}
