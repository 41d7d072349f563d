/*
 * Once the track delete completes, loads the stage through the fragment's track loader and leaves
 * the finish to DeleteTrackDoneCallback.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class DeleteTrackAction implements Action {

	final TrackPageFragment fragment;

	DeleteTrackAction(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onComplete() {
		StageManager.getInstance().loadStageAsync(TrackPageFragment.getTrackLoader(fragment),
				new DeleteTrackDoneCallback(this));
	}

}
