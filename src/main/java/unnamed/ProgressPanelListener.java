/*
 * Progress listener that forwards each value to the UI thread through ProgressApplyRunnable when a
 * navigator overlay exists. The overlay is looked up again when the runnable runs.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class ProgressPanelListener implements ProcessProgressListener {

	final RoutingPageFragment fragment;
	
	public ProgressPanelListener(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onProgress(BaseProcess process, float progress) {
		if (fragment.getNavigator() == null) return;
		fragment.getActivity().runOnUiThread(new ProgressApplyRunnable(this, progress));
	}
}
