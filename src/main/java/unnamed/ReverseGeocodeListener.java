/*
 * Completion callback for onLocation. A finished reverse-geocoding request is parsed, and only its
 * first Address is passed on. A process error, a parse failure or an empty result is reported as a
 * ServiceError with a null address.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.List;

final class ReverseGeocodeListener implements ProcessFinishListener {
	final RouteGeocodingService owner;
	final AddressResultListener listener;
	
	ReverseGeocodeListener(RouteGeocodingService o, AddressResultListener l) {
		owner = o;
		listener = l;
	}

	@Override
	public final void onFinished(BaseProcess process, ServiceError ex) {
		if (ex != null) {
			listener.onAddressResult(null, ex);
		} else {
			NominatimReverseTask r = (NominatimReverseTask) process;
			List addresses = null;

			try {
				addresses = RouteGeocodingService.parseRoutesResponse(r.responseBody);
				
				if (addresses != null && addresses.size() > 0) {
					listener.onAddressResult((Address) addresses.get(0), ex);
				}
				else {
					ServiceError exc = new ServiceError("Geo", 5, "empty address result");
					listener.onAddressResult(null, exc);						
				}
			} catch (ServiceError e) {
				listener.onAddressResult(null, e);
			}	
		}		
	}
}
