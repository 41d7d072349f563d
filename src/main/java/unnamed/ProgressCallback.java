/*
 * Progress listener that posts each progress value to the UI thread through
 * ProgressUpdateRunnable, against a maximum of 1.0, when the fragment has a navigator overlay.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class ProgressCallback implements ProcessProgressListener {

	final RoutingPageFragment fragment;
	
	public ProgressCallback(RoutingPageFragment controller) {
		this.fragment = controller;
	}

	@Override
	public final void onProgress(BaseProcess process, float progress) {
		// The overlay is captured here, so the posted update goes to this instance even if the
		// fragment's navigator changes later.
		LockOverlay controller = fragment.getNavigator();
		if (controller == null) return;
		fragment.getActivity().runOnUiThread(new ProgressUpdateRunnable(this, controller, progress));
	}
}
