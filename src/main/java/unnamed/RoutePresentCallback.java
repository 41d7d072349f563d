/*
 * Handles the model's reply to a route request. On success it sets the page mode to 3 and
 * refreshes the address panel animations, the track list and the download button; on failure it
 * shows the error. The navigator overlay is hidden in both cases.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class RoutePresentCallback implements ModelCallback {

	final RoutingPageFragment fragment;
	
	public RoutePresentCallback(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onResult(NavigationModel model, ServiceError error) {
		if (error == null) {
			RoutingPageFragment.getPageState(fragment).mode = 3;
			RoutingPageFragment.getAddressController(fragment).refreshPanelAnimations();
			RoutingPageFragment.populateTrackList(fragment);
			RoutingPageFragment.getTracksPanel(fragment).updateDownloadButton();
			
			// The present_routes event is logged only when at least one route came back; a null
			// list counts as none.
			if (RoutingPageFragment.getRouteData(fragment).routes != null && RoutingPageFragment.getRouteData(fragment).routes.size() > 0) {
				HUDWAYApp.sessionTracker.analytics.logEvent("present_routes");
			}
		}
		else {
			HUDWAYApp.appEvents.showError(error);
		}
		
		fragment.getNavigator().hide();
	}
}
