/*
 * Runs on the LooperThread to persist a stage, then posts StageUpdateDone to the manager's
 * main-thread handler so the callback runs there. An existing stage, with nonzero stageId, has its
 * server_id and each property updated. A new stage is inserted through saveStage.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;

import java.util.Iterator;

final class StageUpdateTask implements Runnable
{
    final StageManager manager;
    final Stage stage;
    final DoneCallback callback;
    
    StageUpdateTask(final StageManager manager, final Stage stage, final DoneCallback callback) {
        this.manager = manager;
        this.stage = stage;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        if (this.stage.stageId != 0) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("server_id", this.stage.serverId);
            // A missing row is only logged; the property updates still run.
            if (this.manager.database.database.update("stage", contentValues, "id = " + this.stage.stageId, (String[])null) <= 0) {
                Log.e("", "stage updated error");
            }
            final Iterator<StageProperty> iterator = this.stage.properties.properties.values().iterator();
            while (iterator.hasNext()) {
                final Property property = iterator.next();
                // Each property is tied to the stage id before updating, so properties created in
                // memory point at the right row.
                property.parentId = this.stage.stageId;
                StagePropertyStore.getInstance().updateProperty(property);
            }
        }
        else {
            // saveStage assigns the new stageId to this same Stage object.
            this.manager.saveStage(this.stage);
        }
        // Posted in both branches, so the callback always runs once the write returns.
        this.manager.handler.post((Runnable)new StageUpdateDone(this));
    }
}
