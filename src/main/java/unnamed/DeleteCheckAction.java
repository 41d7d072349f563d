/*
 * Runs once a private track's update completes: a newly shown track closes the page, otherwise the
 * navigator is hidden and the page stays open.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class DeleteCheckAction implements Action {

	final TrackPageFragment fragment;

	DeleteCheckAction(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onComplete() {
		if (TrackPageFragment.isShowingNewTrack(fragment)) {
			fragment.closePage();
		} else {
			fragment.getNavigator().hide();
		}
	}

}
