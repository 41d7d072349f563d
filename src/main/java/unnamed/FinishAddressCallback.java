/*
 * Handles one finish-point reverse geocode: an error finishes the provider's whole controller with
 * it, otherwise the first address found, if any, becomes the finish address and location of the
 * matching route.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.List;

final class FinishAddressCallback implements ProcessFinishListener {
    final TrackLoadCallback3 parent;

    FinishAddressCallback(TrackLoadCallback3 parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished(BaseProcess process, ServiceError error) {
        if (error != null) {
            parent.service.controller.finish(error);
        } else {
            ReverseGeocodeTask step4 = (ReverseGeocodeTask) process;

            // The index was set by TrackLoadCallback3 to the route's position in the provider's
            // results list.
            Route route2 = (Route) parent.service.results.get(step4.index);

            List addresses2 = step4.results;

            if (addresses2 != null && addresses2.size() > 0) {
                route2.finishAddress = (Address) addresses2.get(0);
                route2.finishLocation = route2.finishAddress.getLocation();
            }
        }
    }
}
