/*
 * Property listener that, on any change, reapplies the current location to the routing fragment
 * through its static helper.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class RoutingPropertyListener implements PropertyListener {

	final RoutingPageFragment fragment;
	
	public RoutingPropertyListener(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void propertyChanged() {
		RoutingPageFragment.applyCurrentLocation(fragment);
	}
}
