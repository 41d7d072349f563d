/*
 * Stores the loaded track as the activity's recording stage, then saves it asynchronously;
 * UploadAction continues once the save completes.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

public final class SaveTrackCallback implements TrackCallback2 {

	final TrackRecorderPageActivity activity;

	public SaveTrackCallback(TrackRecorderPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTrackLoaded(Track2 track) {
        TrackRecorderPageActivity.setRecordingStage(activity, track);
        // This saves the stage just set, read back through the getter.
        TrackManager.getInstance().saveTrackAsync(
        		TrackRecorderPageActivity.getRecordingStage(activity), 
        		new UploadAction(this));

	}
}
