/*
 * Takes a finished GeocodeByNameTask and hands its address list to a ListResultListener. A missing
 * or empty list is replaced by null plus a Geo error, code 5.
 */
package unnamed;

import java.util.List;

final class AddressResultHandler implements ProcessFinishListener {
    final GeoRouteProvider owner;
    final ListResultListener callback;

    AddressResultHandler(GeoRouteProvider owner, ListResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFinished(BaseProcess process, ServiceError error) {
        GeocodeByNameTask task = (GeocodeByNameTask) process;
        List addresses = task.addresses;
        if (addresses != null && addresses.size() > 0) {
            // The error argument goes through as received, so a non-empty list is delivered
            // together with whatever error came in.
            callback.onListResult(task.addresses, error);
        } else {
            ServiceError err = new ServiceError("Geo", 5, "empty address result");
            callback.onListResult(null, err);
        }
    }
}
