/*
 * Action whose execute writes false to the shared appEvents tracking value; EnableTrackingAction
 * is its counterpart and writes true.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class DisableTrackingAction implements DisableAction {

	final RoutingPageFragment fragment;
	
	public DisableTrackingAction(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void execute() {
		HUDWAYApp.appEvents.tracking.setValue(false);
	}
}
