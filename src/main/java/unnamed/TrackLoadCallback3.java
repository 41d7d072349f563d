/*
 * Handles the directions step of clearRoute: stores the response document on the provider for
 * later onRouteReady calls, appends the task's routes to the provider's results and queues reverse
 * geocodes of each result's first and last point, tagged with the route's index. An error or a
 * null document finishes the whole controller with an error instead.
 */
package unnamed;

import android.location.Location;

import java.util.List;

final class TrackLoadCallback3 implements ProcessFinishListener {
	final GeoRouteProvider service;

    TrackLoadCallback3(GeoRouteProvider service) {
		this.service = service;
	}

	@Override
	public void onFinished(BaseProcess process, ServiceError error)
	{
		if (error != null)
		{
			this.service.controller.finish(error);
		} else {
			DirectionsTask step2 = (DirectionsTask) process;
			
			this.service.document = step2.response;
			if (this.service.document == null)
			{
                ServiceError error2 = new ServiceError("Geo", 0, "empty parsed document");
                this.service.controller.finish(error2);
			} else {
				List routes = step2.routes;
				this.service.results.addAll(routes);
				// Loops over all of results, not just the routes added now; two results give four
				// geocode tasks, and every route needs at least one point.
				for (int i = 0; i < this.service.results.size(); i++)
				{
					Route route = (Route) this.service.results.get(i);

	                Location startLocation = ((GpsFix) route.getPoints().get(0)).location;
	                Location finishLocation = ((GpsFix) route.getPoints().get(route.getPoints().size()-1)).location;

					// get start address
	                ReverseGeocodeTask step3 = new ReverseGeocodeTask(startLocation);
	                step3.index = i;
	                step3.setListener(new StartAddressCallback(this));
	                // Kept in the pending list as well so release can cancel them.
	                this.service.pendingReverseGeocodes.add(step3);
					this.service.controller.addProcess(step3);
					
	                // get finish address
	                ReverseGeocodeTask step4 = new ReverseGeocodeTask(finishLocation);
	                step4.index = i;
	                step4.setListener(new FinishAddressCallback(this));
	                this.service.pendingReverseGeocodes.add(step4);
					this.service.controller.addProcess(step4);
				}
			}
		}
	}

}
