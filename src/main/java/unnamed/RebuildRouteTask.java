/*
 * Drives an on-the-fly route rebuild as a BaseProcess. start5 subscribes a LocationChangeListener
 * to the location provider's current location and sets rebuilding; when that listener sees the
 * navigator more than 100 from its track, requestRebuild asks the provider for a route from the
 * current location to the last point of the navigator's pending track. TrackSearchCallback either
 * schedules a retry after an error or builds tempRoute and a second RouteTracker, the analyzer, to
 * see whether the user follows it. LocationChangeListener then adopts tempRoute or schedules
 * another rebuild, and finish unbinds, cancels both timers and releases the provider.
 */
package unnamed;

import android.location.Location;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public final class RebuildRouteTask extends BaseProcess {
	private MapService routeProvider;
    RouteTracker navigator;
    /**
     * Set by TrackSearchCallback and set back to null by stopAnalysis.
     */
    RouteTracker analyzer;
    Locator locationProvider;
    
    /**
     * Only start5 sets this, so only the first far-from-track update requests a rebuild directly.
     */
    boolean rebuilding;
    /**
     * Set by AnalysisCallback; while true, LocationChangeListener checks whether the user follows
     * tempRoute.
     */
    boolean analysisDone;
    /**
     * Counts updates the analyzer reports as on the route; AnalysisCallback zeroes it.
     */
    int offRouteCount;
    
	/**
	 * Point copy of the last search result, built by TrackSearchCallback.
	 */
	Route tempRoute;
	Timer longRouteTimer;
    /**
     * Shared by the retry after a failed search and the restart after leaving tempRoute; only one
     * is pending at a time.
     */
    Timer outOfRouteTimer;

	public RebuildRouteTask(RouteTracker navigator, MapService routeProvider, Locator locationProvider)
	{
		this.navigator = navigator;
        this.routeProvider = routeProvider;
        this.locationProvider = locationProvider;
	}

    @Override
    public void start5() {
        Log.i("", "route is rebuilding now");
        // The listener stays idle until rebuilding is set on the next line.
        PropertyBus.getInstance().bind(this, "CurrentLocationPropertyKey", locationProvider, new LocationChangeListener(this));
        rebuilding = true;
        super.start5();
    }

	@Override
	public void finish(ServiceError error)
	{
        if (error != null)
        {
            Log.e("", String.format("!!! GeoRebuildRouteTask finishWithError() with error: %s error code: %d error domain: %s", error.getMessage(), error.code, error.domain));
        }

        // Unbinding first stops location updates from reaching the listener while the task is torn
        // down.
        PropertyBus.getInstance().unbind(this);

        if (longRouteTimer != null)
        {
            longRouteTimer.cancel();
            longRouteTimer.purge();
            longRouteTimer = null;
        }

        if (outOfRouteTimer != null)
        {
        	outOfRouteTimer.cancel();
            outOfRouteTimer.purge();
        	outOfRouteTimer = null;
        }
        // Releasing cancels the provider's geocoders and controller, including a search still
        // running.
        this.routeProvider.release();
        
        super.finish(error);
	}
	
    /**
     * Requires a non-null analyzer, so it may only run after TrackSearchCallback has created one.
     */
    void stopAnalysis()
    {
        this.analyzer.reset();
        this.analyzer = null;
        this.analysisDone = false;
    }
	
    void requestRebuild()
    {
    	// Callers include the timer tasks that outOfRouteTimer ran; a timer may be cancelled from
    	// its own task, and cancelling ends its thread.
    	if (outOfRouteTimer != null)
    	{
    		outOfRouteTimer.cancel();
    	}
    	outOfRouteTimer = null;
    	
    	// Each request sets progress to 0.3; the timeout and failed searches later raise it to
    	// 0.5.
    	setProgress(0.3f);
    	
        Location currentLocation = locationProvider.getLocation();
        Location transit = null;
        // With no pending track, or an empty one, the finish location stays null.
        if (navigator.pendingTrack != null && navigator.pendingTrack.getPoints().size() > 0) {
            GpsFix lastPoint = (GpsFix) navigator.pendingTrack.getPoints().get(navigator.pendingTrack.getPoints().size() - 1);
            transit = lastPoint.location;
        }
        Map params = new HashMap();
        params.put("GeoNavigatorStartLocationKey", currentLocation);
        params.put("GeoNavigatorFinishLocationKey", transit);
        
    	// This is a non-daemon timer. After 10 ms, LongRouteTimeoutTask sets progress to 0.5
    	// unless finish() or a later request cancels it first.
    	if (longRouteTimer != null)
    	{
    		// Cancelling the previous timer keeps only one timeout pending per request.
    		longRouteTimer.cancel();
    	}
    	longRouteTimer = new Timer(false);
		longRouteTimer.schedule(new LongRouteTimeoutTask(this), 10L);
        
        // The result goes to TrackSearchCallback.
        this.routeProvider.onMapReady(params, null, new TrackSearchCallback(this));
    }

}
