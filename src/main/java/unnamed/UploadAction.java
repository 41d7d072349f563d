package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

final class UploadAction implements Action {

	final SaveTrackCallback owner;

	UploadAction(SaveTrackCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
		// After the save, loads the stage for getStage, not for the recording stage.
		StageManager.getInstance().loadStageAsync(
				TrackRecorderPageActivity.getStage(owner.activity), 
				new UploadDoneCallback(this));
	}
}
