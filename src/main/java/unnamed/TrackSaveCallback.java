/*
 * Third step: keeps the stage from the previous step and saves the loaded track, continuing with
 * StageSyncCallback.
 */
package unnamed;

final class TrackSaveCallback implements TrackCallback2 {
    final StageSaveCallback2 parent;
    final Stage stage;

    TrackSaveCallback(StageSaveCallback2 parent, Stage stage) {
        this.parent = parent;
        this.stage = stage;
    }

	@Override
	public final void onTrackLoaded(Track2 track) {
		TrackManager.getInstance().saveTrackAsync(track, new StageSyncCallback(this));
    }
}
