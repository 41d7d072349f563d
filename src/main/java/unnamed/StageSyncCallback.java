/*
 * Fourth step: after the track is saved, reloads the stage and continues with OpenTrackPageAction.
 */
package unnamed;

final class StageSyncCallback implements Action {
    final TrackSaveCallback parent;

    StageSyncCallback(TrackSaveCallback parent) {
        this.parent = parent;
    }

	@Override
	public final void onComplete() {
		StageManager.getInstance().loadStageAsync(this.parent.stage, new OpenTrackPageAction(this));
    }
}
