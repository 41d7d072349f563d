/*
 * When its task is done, asks the recorder activity to show the empty-track alert.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

public final class SaveDoneCallback implements DoneCallback {

	final TrackRecorderPageActivity activity;

	public SaveDoneCallback(TrackRecorderPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDone() {
		TrackRecorderPageActivity.showEmptyTrackAlert(activity);
	}

}
