/*
 * Loads every stage row with its stored properties on the thread that runs it. It then posts
 * StageListDone to the manager's main-thread handler, which passes the list to the callback.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class StageListLoader implements Runnable
{
    final StageManager manager;
    final TrackListCallback callback;
    
    public StageListLoader(final StageManager manager, final TrackListCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        final StageManager manager = this.manager;
        final List<Stage> items = new ArrayList<Stage>();
        final Cursor query = manager.database.database.query("stage", new String[] { "id", "server_id" }, (String)null, (String[])null, (String)null, (String)null, (String)null);
        while (query.moveToNext()) {
            final Stage stage = new Stage();
            stage.stageId = query.getInt(0);
            stage.serverId = query.getInt(1);
            // Inserting at index 0 reverses cursor order: rows read as ids 1, 2, 3 come out as 3,
            // 2, 1.
            items.add(0, stage);
        }
        query.close();
        for (int i = 0; i < items.size(); ++i) {
            // Stored properties overwrite the constructor defaults key by key. Keys with nothing
            // stored keep their defaults.
            items.get(i).properties.properties.putAll(StageManager.loadStageProperties(items.get(i)).properties);
        }
        this.manager.handler.post((Runnable)new StageListDone(this, items));
    }
}
