/*
 * Ends the save chain for an existing public track. The action list is reset, then success clears
 * remote state and redraws the icons and layout, while an error is shown; the page stays open.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

public final class SaveResultCallback implements ResultCallback {
	final TrackPageFragment fragment;

	SaveResultCallback(TrackPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(ServiceError result) {
		
		TrackPageFragment.getSession(this.fragment).actions.reset();
		if (result == null) {

			TrackPageFragment.clearRemote(this.fragment, false);
			TrackPageFragment.refreshShareIcons(this.fragment);
			TrackPageFragment.resetViewState(this.fragment, 1);
			TrackPageFragment.refreshLayout(this.fragment);
	
		} else {

			TrackPageFragment.showError(this.fragment, result);
			this.fragment.getNavigator().hide();
		}
	}
}
