/*
 * On the dialog's save button, starts the async chain that fetches the saved stage, then loads and
 * saves the track, then reloads the stage and opens the track page. Nothing starts when either id
 * is missing or 0.
 */
package unnamed;

import android.content.DialogInterface;

final class SaveSessionClickListener implements DialogInterface.OnClickListener {
    final TravelSessionManager manager;

    SaveSessionClickListener(TravelSessionManager manager) {
         this.manager = manager;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int stageId = manager.savedBundle.getInt("stage_id", 0);
		int trackId = manager.savedBundle.getInt("track_id", 0);
		if ((stageId != 0) && (trackId != 0)) {
			StageManager.getInstance().fetchStageAsync(stageId, new StageSaveCallback2(manager, trackId));
		}
	}
}
