/*
 * Handles the model's reply after a geo track save. An error goes straight to the result callback.
 * Otherwise the cached copy of the track becomes the fragment's new stage, which is loaded
 * asynchronously, and GeoTrackSaveCompletion reports back once that load finishes.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.R;

public final class GeoTrackSaveCallback implements ModelCallback {

	final RoutingPageFragment fragment;
	final ResultCallback4 resultCallback;
	final Route track;
	
	public GeoTrackSaveCallback(RoutingPageFragment controller, ResultCallback4 completion, Route geoTrack) {
		this.fragment = controller;
		this.resultCallback = completion;
		this.track = geoTrack;
	}
	
	@Override
	public final void onResult(NavigationModel model, ServiceError error) {
		if (error != null) {
			resultCallback.onResult(error); return;
		}
		
		// With no navigator, or with no cached route for the track, this returns quietly and
		// resultCallback is never called.
		if (fragment.getNavigator() == null) return;
		
		Route route = model.findCachedRoute(track);
		if (route == null) return;
		
		fragment.getNavigator().showMessageResource(R.string.RoutingController_lock_alert_save_geo_track);
		RoutingPageFragment.setStage(fragment, RoutingPageFragment.createStage(fragment, route));
		route.status = 2;
		RoutingPageFragment.getStage(fragment).tracks.add(route);
		
		// The error handed on is always null here, because a non-null error returned earlier.
		StageManager.getInstance().loadStageAsync(RoutingPageFragment.getStage(fragment), new GeoTrackSaveCompletion(this, error));
	}
}
