/*
 * Touch listener for the map container. On every touch it asks the routing page's address
 * controller, reached through the fragment's static accessor, to refresh its panel animations.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.View.UIMap.IUIMapContainerTouchListener;

public final class MapTouchListener implements IUIMapContainerTouchListener {

	final RoutingPageFragment fragment;
	
	public MapTouchListener(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onTouch() {
		RoutingPageFragment.getAddressController(fragment).refreshPanelAnimations();
	}
}
