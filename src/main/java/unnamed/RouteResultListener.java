/*
 * Handles the main response of a route search. It turns the body into routes and appends them to
 * the owner's results. For every route it queues a start and a finish reverse-geocoding task on
 * the same controller, tagged with the route's index so that StartAddressListener and
 * FinishAddressListener can find it. The from and to addresses are kept here as their fallbacks.
 * Any failure ends the controller run with a ServiceError.
 */
package unnamed;

import android.location.Location;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.List;

final class RouteResultListener implements ProcessFinishListener {
	final RouteGeocodingService owner;
	final Address startAddress;
	final Address finishAddress;
	
	RouteResultListener(RouteGeocodingService o, Address st, Address fi) {
		owner = o;
		startAddress = st;
		finishAddress = fi;
	}

	@Override
	public final void onFinished(BaseProcess handle, ServiceError exception) {
		if (exception != null) {
			owner.controller.finish(exception);
		} else {
			ValhallaRouteRequest req = (ValhallaRouteRequest) handle;			
			
			// The plain-text no-path body is matched whole, ignoring case, before any JSON parsing
			// is tried.
			if (req.responseBody.equalsIgnoreCase("No path could be found for input")) {
				ServiceError exc = new ServiceError("Geo", 4, "empty tracks");					
				owner.controller.finish(exc);
				return;				
			}
			
			List list = null;
			// parseRoutes reports failure by throwing, so a failed parse leaves list null and
			// lands in the empty-tracks branch.
			try {
				list = RouteGeocodingService.parseRoutes(req.responseBody);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (list == null) {
				ServiceError exc = new ServiceError("Geo", 4, "empty tracks");					
				owner.controller.finish(exc);
			}
			else {
				owner.results.addAll(list);				

				// resolve the start and finish address of every route
				for (int i = 0; i < owner.results.size(); i++) {
					Route r = (Route) owner.results.get(i);
					if (r.getPoints() != null && r.getPoints().size() != 0) {

						Location start = ((GpsFix) r.getPoints().get(0)).location;
						Location finish = ((GpsFix) r.getPoints().get(r.getPoints().size() - 1)).location;
					
						NominatimReverseTask addressRequest1 = new NominatimReverseTask(start);
						addressRequest1.index = i;
						addressRequest1.setListener(new StartAddressListener(this));
						owner.routes.add(addressRequest1);
						owner.controller.addProcess(addressRequest1);					

						NominatimReverseTask addressRequest2 = new NominatimReverseTask(finish);
						addressRequest2.index = i;						
						addressRequest2.setListener(new FinishAddressListener(this));
						owner.routes.add(addressRequest2);
						owner.controller.addProcess(addressRequest2);	
					}
					else {
						ServiceError exc = new ServiceError("Geo", 0, "empty coordinates");					
						owner.controller.finish(exc);							
					}
				}
			}
		}
	}
}
