/*
 * Finishes a delete after the stage load: it clears the fragment's track, shows the deleted-track
 * toast and closes the page, and unlike DeleteStageDoneCallback it keeps the track loader.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.R;

final class DeleteTrackDoneCallback implements DoneCallback {

	final DeleteTrackAction owner;

	DeleteTrackDoneCallback(DeleteTrackAction owner) {
		this.owner = owner;
	}

	@Override
	public final void onDone() {
		TrackPageFragment.setTrack(owner.fragment, null);
		owner.fragment.getNavigator().showToastResource(
				R.string.TrackController_lock_alert_deleted_track_result);
		owner.fragment.closePage();
	}
}
