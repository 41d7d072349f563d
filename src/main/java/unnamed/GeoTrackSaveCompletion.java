package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

/**
 * Runs after the stage loads: reports the stored result first, then refreshes the tracks panel
 * download button.
 */
final class GeoTrackSaveCompletion implements DoneCallback {

	final GeoTrackSaveCallback parent;
	final RequestError result;
	
	GeoTrackSaveCompletion(GeoTrackSaveCallback callback, RequestError error) {
		this.parent = callback;
		this.result = error;
	}
	
	@Override
	public final void onComplete() {
		parent.resultCallback.onResult(result);
		RoutingPageFragment.getTracksPanel(parent.fragment).updateDownloadButton();
	}
}
