/*
 * Click listener that passes the clicked view to the tracks panel's static downloadRouteClicked
 * handler for the stored panel.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageTracksPanel;

public final class TracksPanelItemClickListener implements View.OnClickListener {

	final RoutingPageTracksPanel panel;
	
	public TracksPanelItemClickListener(RoutingPageTracksPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View v) {
		RoutingPageTracksPanel.downloadRouteClicked(panel, v);
	}
}
