/*
 * Cancel listener that releases the route provider held in the routing fragment's route data once
 * the operation is cancelled.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class RoutingCleanupAction implements CancelListener {

	final RoutingPageFragment fragment;
	
	public RoutingCleanupAction(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onCancel() {
		RoutingPageFragment.getRouteData(fragment).routeProvider.release();
	}
}
