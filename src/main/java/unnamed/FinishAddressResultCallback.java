/*
 * Receives the reverse-lookup result for the finish location, stores it on the navigation model
 * and refreshes the finish label.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;

final class FinishAddressResultCallback implements AddressResultListener {
    final RoutingPageAddressPanel panel;

    FinishAddressResultCallback(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAddressResult(Address result, ServiceError error) {
        // Does nothing once the fragment is no longer attached to an activity.
        if (this.panel.fragmentHolder.getActivity() != null) {
            // Hides the navigator message only when none is showing or it is the find-address
            // title, so an unrelated message stays up.
            if (this.panel.fragmentHolder.getNavigator().getMessage() == null || this.panel.fragmentHolder.getNavigator().getMessage().equalsIgnoreCase(this.panel.fragmentHolder.getString(R.string.RoutingController_find_address_name_title))) {
                this.panel.fragmentHolder.getNavigator().hide();
            }
            if (error == null) {
                this.panel.geoTrackBuilder.finishAddress = result;
            } else {
                HUDWAYApp.appEvents.showError(error);
            }
            // Runs on error as well, so the label is rebuilt from whatever finish address the
            // model still holds.
            this.panel.updateFinishAddressName();
        }
    }
}
