/*
 * Action whose execute writes true to the shared appEvents tracking value; calling it again just
 * sets the same value once more.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class EnableTrackingAction implements EnableAction {

	final RoutingPageFragment fragment;
	
	public EnableTrackingAction(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void execute() {
		HUDWAYApp.appEvents.tracking.setValue(true);
	}
}
