/*
 * On success this opens the travel page and hides the overlay on the calling thread. On error it
 * posts RouteResultUiRunnable to the UI thread, but only while the fragment has an activity.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class RouteResultCallback2 implements ResultCallback4 {

	final RoutingPageFragment fragment;
	
	public RouteResultCallback2(RoutingPageFragment controller) {
		this.fragment = controller;
	}

	@Override
	public final void onResult(ServiceError error) {
		if (error == null) {
			RoutingPageFragment.runStartTravelPage(fragment);
			fragment.getNavigator().hide();
		}
		else {
			if (fragment.getActivity() == null) return;
			fragment.getActivity().runOnUiThread(new RouteResultUiRunnable(this, error));
		}
	}
}
