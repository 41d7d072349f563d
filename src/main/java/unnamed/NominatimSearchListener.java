/*
 * Completion callback for searches started by onQueryWithFlag. It turns the response body into
 * Address objects and reports either a non-empty list or a ServiceError. An empty result is
 * treated as an error of its own.
 */
package unnamed;

import java.util.List;

final class NominatimSearchListener implements ProcessFinishListener {
	final RouteGeocodingService owner;
	final ListResultListener listener;
	
	NominatimSearchListener(RouteGeocodingService o, ListResultListener l) {
		owner = o;
		listener = l;
	}

	@Override
	public final void onFinished(BaseProcess handle, ServiceError exception) {
		NominatimSearchTask req = (NominatimSearchTask) handle;

		if (exception != null) {
			listener.onListResult(null, exception);
		} else {
			List addresses = null;
			try {
				addresses = RouteGeocodingService.parseRoutesResponse(req.responseBody);
				if (addresses != null && addresses.size() > 0) {
					listener.onListResult(addresses, exception);
				}
				else {
					ServiceError exc = new ServiceError("Geo", 5, "empty address result");
					listener.onListResult(null, exc);						
				}
			} catch (ServiceError e) {
				listener.onListResult(null, e);
			}
		}
	}
}
