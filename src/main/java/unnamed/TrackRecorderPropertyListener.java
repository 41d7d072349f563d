/*
 * Forwards every change of the watched property to the recorder activity's onLocationChanged; the
 * new value is not read here.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackRecorderPage.TrackRecorderPageActivity;

public final class TrackRecorderPropertyListener implements PropertyListener {

	final TrackRecorderPageActivity activity;

	public TrackRecorderPropertyListener(TrackRecorderPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void propertyChanged() {
		TrackRecorderPageActivity.onLocationChanged(activity);
	}

}
