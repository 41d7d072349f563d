/*
 * Click listener that forwards the clicked view to the tracks panel's static startRouteClicked
 * handler for the panel given at construction.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageTracksPanel;

public final class TracksPanelActionClickListener implements View.OnClickListener {

	final RoutingPageTracksPanel panel;
	
	public TracksPanelActionClickListener(RoutingPageTracksPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View v) {
		RoutingPageTracksPanel.startRouteClicked(panel, v);
	}
}
