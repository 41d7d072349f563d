/*
 * Handles the reverse-geocoding result for a route's last point, found through the task's index
 * into the owner's results list. An address counts as usable only if it has a level-2 area (city,
 * village or hamlet, as filled by AddressParser). Otherwise the route falls back to the finish
 * address the search was started with. A process error or an empty response ends the whole
 * controller run with a ServiceError.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.List;

final class FinishAddressListener implements ProcessFinishListener {
	final RouteResultListener parent;
	
	FinishAddressListener(RouteResultListener p) {
		parent = p;
	}

	@Override
	public final void onFinished(BaseProcess handle, ServiceError ex) {
		if (ex != null) {
			parent.owner.controller.finish(ex);
		} else {
			List routes = parent.owner.results;
			// Guards the index lookup below when no routes were collected.
			if (routes == null || routes.size() == 0) {
				ServiceError exc = new ServiceError("Geo", 0, "empty lighttracks");
				parent.owner.controller.finish(exc);						
				return;
			}

			NominatimReverseTask request = (NominatimReverseTask) handle;
			Route r = (Route) routes.get(request.index);
			List list = null;
			try {
				list = RouteGeocodingService.parseRoutesResponse(request.responseBody);

				if (list != null && list.size() > 0) {
					Address address = (Address) list.get(0);
					if (address.attributes.get("administrative_area_level_2") != null) {
						r.finishAddress = address;
						r.finishLocation = r.finishAddress.getLocation();
					}
					else {
						r.finishAddress = parent.finishAddress;
						r.finishLocation = parent.finishAddress.getLocation();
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
