package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

final class UploadDoneCallback implements DoneCallback {

	final UploadAction owner;

	UploadDoneCallback(UploadAction owner) {
		this.owner = owner;
	}

	@Override
	public final void onDone() {
		// The activity finishes with its result, then openNewStagePage is called on it.
		owner.owner.activity.finishWithResult();
		TrackRecorderPageActivity.openNewStagePage(owner.owner.activity);
	}
}
