/*
 * Completion callback for a search started by onQuery. It parses the finished request's body into
 * Address objects and hands the listener either the non-empty list or a ServiceError. A process
 * error, a parse failure and an empty result each end in the error branch.
 */
package unnamed;

import java.util.List;

final class AddressSearchListener implements ProcessFinishListener {
	final RouteGeocodingService owner;
	final ListResultListener listener;

	AddressSearchListener(RouteGeocodingService o, ListResultListener l) {
		owner = o;
		listener = l;
	}

	@Override
	public final void onFinished(BaseProcess handle, ServiceError exception) {
		HttpRequestProcess req = (HttpRequestProcess) handle;

		if (exception != null) {
			listener.onListResult(null, exception);
		} else {
			List list = null;
			try {
				list = RouteGeocodingService.parseRoutesResponse(req.responseBody);
				if (list != null && list.size() > 0) {
					listener.onListResult(list, exception);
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
