/*
 * Mutable page state for the routing fragment; mode starts at 1, and RoutePresentCallback sets it
 * to 3.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class RoutingPageState {

	final RoutingPageFragment fragment;
	
	public int mode;
	
	public RoutingPageState(RoutingPageFragment controller) {
		this.fragment = controller;
		this.mode = 1;
	}
}
