/*
 * Handles one start-point reverse geocode: an error finishes the provider's whole controller with
 * it, otherwise the first address found, if any, becomes the start address and location of the
 * route at the task's index in the provider's results.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.List;

final class StartAddressCallback implements ProcessFinishListener {
    final TrackLoadCallback3 parent;

    StartAddressCallback(TrackLoadCallback3 parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished(BaseProcess process, ServiceError error) {
        if (error != null) {
            parent.service.controller.finish(error);
        } else {
            ReverseGeocodeTask step3 = (ReverseGeocodeTask) process;

            Route route2 = (Route) parent.service.results.get(step3.index);

            List addresses2 = step3.results;

            if (addresses2 != null && addresses2.size() > 0) {
                route2.startAddress = (Address) addresses2.get(0);
                route2.startLocation = route2.startAddress.getLocation();
            }
        }
    }
}
