/*
 * Runs after the stage load ends. It passes the stored error to the result callback, then
 * refreshes the tracks panel's download button.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

final class GeoTrackSaveCompletion implements DoneCallback {

	final GeoTrackSaveCallback parent;
	final ServiceError result;
	
	GeoTrackSaveCompletion(GeoTrackSaveCallback callback, ServiceError error) {
		this.parent = callback;
		this.result = error;
	}
	
	@Override
	public final void onDone() {
		parent.resultCallback.onResult(result);
		RoutingPageFragment.getTracksPanel(parent.fragment).updateDownloadButton();
	}
}
