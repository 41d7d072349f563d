/*
 * After a stage is removed, clears the fragment's track loader and track, shows the deleted-track
 * toast and closes the page.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class DeleteStageDoneCallback implements DoneCallback {

	final TrackPageFragment fragment;

	DeleteStageDoneCallback(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDone() {
		// Both references are cleared before the page closes.
		TrackPageFragment.setTrackLoader(fragment, null);
		TrackPageFragment.setTrack(fragment, null);
		fragment.getNavigator().showToastResource(
				R.string.TrackController_lock_alert_deleted_track_result);
		fragment.closePage();
	}
}
