/*
 * Handles the reverse-geocoding result for a route's first point, found through the task's index
 * into the owner's results. An address with a level-2 area becomes the route's start; otherwise
 * the start address the search began with is used. A process error, a parse failure or an empty
 * response ends the controller run.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.List;

final class StartAddressListener implements ProcessFinishListener {
	final RouteResultListener parent;
	
	StartAddressListener(RouteResultListener p) {
		parent = p;
	}

	@Override
	public final void onFinished(BaseProcess handle, ServiceError ex) {
		if (ex != null) {
			parent.owner.controller.finish(ex);
		} else {
			NominatimReverseTask request = (NominatimReverseTask) handle;
			Route r = (Route) parent.owner.results.get(request.index);
			List list = null;

			try {
				list = RouteGeocodingService.parseRoutesResponse(request.responseBody);

				if (list != null && list.size() > 0) {
					Address address = (Address) list.get(0);
					if (address.attributes.get("administrative_area_level_2") != null) {
						r.startAddress = address;
						r.startLocation = r.startAddress.getLocation();
					}
					else {
						r.startAddress = parent.startAddress;
						r.startLocation = parent.startAddress.getLocation();
					}
				}
				else {
					ServiceError exc = new ServiceError("Geo", 1, "empty address");
					parent.owner.controller.finish(exc);
				}
			} catch (ServiceError exception) {
				parent.owner.controller.finish(exception);
			}
		}		
	}
}
