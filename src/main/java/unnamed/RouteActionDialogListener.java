/*
 * Handles a choice in the map-point action dialog. It stores the tapped location as the start,
 * transit or finish point, sets the page mode and updates the address panels. Every index,
 * including one the switch does not match, then removes the target track, clears the track
 * selection and the routes, refreshes the tracks panel and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.location.Location;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapCommon;

public final class RouteActionDialogListener implements DialogInterface.OnClickListener {
    final RoutingPageFragment fragment;
    final Location location;

    public RouteActionDialogListener(RoutingPageFragment fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Log.i("Action", "item click");
        switch (which) {
            case 0:
                HUDWAYApp.sessionTracker.analytics.logEvent("start_place");
                RoutingPageFragment.getRouteData(fragment).setStartLocation(location);
                // Mode 1 makes updatePanelVisibility show the start layout and hide the finish
                // panel before slideOutPanels animates them.
                RoutingPageFragment.getPageState(fragment).mode = 1;
                RoutingPageFragment.getAddressController(fragment).updatePanelVisibility();
                RoutingPageFragment.getAddressController(fragment).slideOutPanels();
                break;
            case 1:
                // Any map service value other than 1 makes index 1 add a transit point.
                if (SettingsManager.getInstance().getInt("SettingsMapServiceKey") != 1) {
                    // refreshPanelAnimations is called both before and after the mode change. Each
                    // call starts only the slides whose view is idle and in the expected
                    // visibility.
                    RoutingPageFragment.getAddressController(fragment).refreshPanelAnimations();
                    RoutingPageFragment.getRouteData(fragment).setTransitLocation(location);
                    // Mode 2 shows the finish panel and hides the start layout.
                    RoutingPageFragment.getPageState(fragment).mode = 2;
                    RoutingPageFragment.getAddressController(fragment).updatePanelVisibility();
                    RoutingPageFragment.getAddressController(fragment).refreshPanelAnimations();
                    break;
                }
                // with map service 1 this item sets the finish point
            case 2:
                HUDWAYApp.sessionTracker.analytics.logEvent("finish_place");
                RoutingPageFragment.getRouteData(fragment).setFinishLocation(location);
                RoutingPageFragment.getPageState(fragment).mode = 1;
                RoutingPageFragment.getAddressController(fragment).updatePanelVisibility();
                RoutingPageFragment.getAddressController(fragment).slideOutPanels();
                break;
        }
        // Runs after every branch, so a new point always discards routes built before it.
        RoutingPageFragment.getMapContainer(fragment).removeTrackWithKey(UIMapCommon.UIMapTargetTrackKey);
        RoutingPageFragment.getTrackAdapter(fragment).clearSelection();
        RoutingPageFragment.getRouteData(fragment).clearRoutes();
        RoutingPageFragment.refreshTracksPanelState(fragment);
        dialog.dismiss();
    }
}
