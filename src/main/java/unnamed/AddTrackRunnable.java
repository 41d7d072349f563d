/*
 * Centers the recorder map, then draws the activity's recording stage on its map container as a
 * blue track under the target-track key.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;

public final class AddTrackRunnable implements Runnable {

	final TrackRecorderPageActivity activity;

	public AddTrackRunnable(TrackRecorderPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		TrackRecorderPageActivity.centerMap(activity);
    	// The stage is read when this runs, not when the runnable is built.
    	TrackRecorderPageActivity.getMapContainer(activity).
		addTrack(TrackRecorderPageActivity.getRecordingStage(activity), 
		NavigationUnits.getBlueColor(),
		UIMapCommon.UIMapTargetTrackKey);

	}
}
