package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

public final class RecorderStatusListener implements PropertyListener {

	final TrackRecorderPageActivity activity;

	public RecorderStatusListener(TrackRecorderPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void propertyChanged() {
		// Every change refreshes the distance display. The property value is not read here.
		TrackRecorderPageActivity.updateDistance(activity);
	}

}
