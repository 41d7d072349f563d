/*
 * Cancel listener that hides the routing fragment's navigator overlay when the operation it
 * listens to is cancelled.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class PanelRefreshAction implements CancelListener {

	final RoutingPageFragment fragment;
	
	public PanelRefreshAction(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onCancel() {
		fragment.getNavigator().hide();
	}
}
