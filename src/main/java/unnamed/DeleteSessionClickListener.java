/*
 * On the dialog's delete button, discards the saved travel session. When need_delete_stage is set,
 * it sends a stage holding only the saved stage id to updateStageAsync. Otherwise it sends a track
 * holding only the track id to deleteTrackAsync. It then clears the session at once, since both
 * callbacks do nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteSessionClickListener implements DialogInterface.OnClickListener {
    final TravelSessionManager manager;

    DeleteSessionClickListener(TravelSessionManager manager) {
        this.manager = manager;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int stageId = manager.savedBundle.getInt("stage_id");
		int trackId = manager.savedBundle.getInt("track_id");
		if (manager.savedBundle.getBoolean("need_delete_stage")) {
			Stage stage = new Stage();
			stage.stageId = stageId;
			StageManager.getInstance().updateStageAsync(stage, new NoOpDeleteCallback(manager));
		} else {
			Track2 track = new Track2();
			track.trackId = trackId;
			TrackManager.getInstance().deleteTrackAsync(track, new NoOpSaveCallback(manager));
		}
		manager.clearSession();
	}
}
