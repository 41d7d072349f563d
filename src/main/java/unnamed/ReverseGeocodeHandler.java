/*
 * Receives a finished ReverseGeocodeTask and hands the first parsed Address to an
 * AddressResultListener. When the task has no results, it passes null with a Geo error, code 5.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.List;

final class ReverseGeocodeHandler implements ProcessFinishListener {
    final GeoRouteProvider owner;
    final AddressResultListener callback;

    ReverseGeocodeHandler(GeoRouteProvider owner, AddressResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFinished(BaseProcess process, ServiceError error) {
        ReverseGeocodeTask task = (ReverseGeocodeTask) process;
        List results = task.results;
        if (results != null && results.size() > 0) {
            // Only the first result is passed on; any others are dropped, and the incoming error
            // goes with it unchanged.
            Address address = (Address) task.results.get(0);
            callback.onAddressResult(address, error);
        } else {
            ServiceError err = new ServiceError("Geo", 5, "empty address result");
            callback.onAddressResult(null, err);
        }
    }
}
