/*
 * Ends the save chain that SaveTrackAction starts. On success it clears remote state and refreshes
 * the share icons, an error is shown, and the page closes in both cases.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;

final class AfterSaveCallback implements ResultCallback {

	final SaveTrackAction owner;

	AfterSaveCallback(SaveTrackAction owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(ServiceError result) {
		// The session's action list is reset whatever the result.
		TrackPageFragment.getSession(owner.fragment).actions.reset();
		if (result == null) {
			
			TrackPageFragment.clearRemote(owner.fragment, false);
			TrackPageFragment.refreshShareIcons(owner.fragment);
	
		} else {
			TrackPageFragment.showError(owner.fragment, result);
			
			owner.fragment.getNavigator().hide();
		}

		owner.fragment.closePage();

	}
}
