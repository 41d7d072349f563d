/*
 * Final step of a route search. It clears the pending task list, recalculates distances for every
 * collected route and reports them. Even on error, the listener receives the results list, paired
 * with the process error, or with an empty-tracks ServiceError when the list is empty.
 */
package unnamed;

import java.util.Iterator;

final class RoutesCompletedListener implements ProcessFinishListener {
	final RouteGeocodingService owner;
	final RoutesCallback listener;
	
	RoutesCompletedListener(RouteGeocodingService o, RoutesCallback l) {
		owner = o;
		listener = l;
	}

	@Override
	public final void onFinished(BaseProcess handle, ServiceError exception) {
		owner.routes = null;
		
		if (exception == null) {
			if (owner.results.size() > 0) {
				for (Iterator i = owner.results.iterator(); i.hasNext();) {
					Route r = (Route) i.next();
					TrackManager.getInstance().recalculateDistances(r);
				}
				
				listener.onRoutes(owner.results, null);
			}	
			else {
				ServiceError exc = new ServiceError("Geo", 4, "empty tracks result");
				listener.onRoutes(owner.results, exc);
			}
		} else {
			listener.onRoutes(owner.results, exception);
		}
	}
}
