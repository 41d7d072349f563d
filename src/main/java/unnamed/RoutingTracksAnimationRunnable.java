/*
 * Runnable that brings up the routing tracks panel. It refreshes the panel state and slides the
 * panel up from one panel height below over 300 ms. It then re-applies address-panel visibility,
 * selects the first track, and asks GuideOverlay to show the route-selection guide once, passing
 * the callbacks that set the app guide flag.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageTracksPanel;
import com.EVLARIX.HUDWAY.R;

public final class RoutingTracksAnimationRunnable implements Runnable {
    final RoutingPageFragment fragment;

	public RoutingTracksAnimationRunnable(RoutingPageFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		RoutingPageFragment.refreshTracksPanelState(fragment);
		RoutingPageTracksPanel tracksPanel = RoutingPageFragment.getTracksPanel(fragment);
		// Example: for a panel measuring 200 px, the slide runs from y=200 to 0.
		TranslateAnimation pageAnimation = new TranslateAnimation(0.0f, 0.0f, (float) tracksPanel.getMeasuredHeight(), 0.0f);
		pageAnimation.setDuration(300L);
		// The slide ends at offset 0, the panel's layout position, so no fill-after is set.
		pageAnimation.setFillEnabled(true);
		tracksPanel.startAnimation(pageAnimation);
		RoutingPageFragment.getAddressController(fragment).updatePanelVisibility();
		RoutingPageFragment.selectFirstTrack(fragment);
		GuideOverlay.showGuideOnce("UISelectingRouteGuide", (ViewGroup) fragment.getActivity().findViewById(R.id.main),
                new GuideShownCallback(this), new GuideHiddenCallback(this), fragment.getActivity());
	}
}
