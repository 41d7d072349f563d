package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

public final class RecorderPropertyListener implements PropertyListener {

	final TrackRecorderPageActivity activity;

	public RecorderPropertyListener(TrackRecorderPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void propertyChanged() {
		// Every change of the watched property refreshes the timer display.
		TrackRecorderPageActivity.updateTime(activity);
	}

}
