/*
 * After a new public track's update completes, starts the fragment's save chain and reports to
 * AfterSaveCallback.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class SaveTrackAction implements Action {
	final TrackPageFragment fragment;

	SaveTrackAction(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onComplete() {
		TrackPageFragment.startSaveChain(fragment, new AfterSaveCallback(this));
	}
}
