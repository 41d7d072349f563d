/*
 * Click handler that swaps start and finish. It exchanges the two label texts, then the model's
 * addresses and locations, resets the panel mode to 1 and reloads the controller's action bar.
 */
package unnamed;

import android.location.Location;
import android.view.View;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

public final class SwapAddressesClickListener implements View.OnClickListener {
    final RoutingPageAddressPanel panel;

    public SwapAddressesClickListener(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    public final void onClick(View v) {
        RoutingPageAddressPanel routingPageAddressPanel = this.panel;
        // The start text is kept before it is overwritten, so it can be moved into the finish
        // label.
        CharSequence originStartText = routingPageAddressPanel.startAddressText.getText();
        routingPageAddressPanel.startAddressText.setText(routingPageAddressPanel.finishAddressText.getText());
        routingPageAddressPanel.finishAddressText.setText(originStartText);
        // The mode is set without calling updatePanelVisibility, so the views change only when
        // something else re-applies it.
        routingPageAddressPanel.panelState.mode = 1;
        Address tmpAddress = routingPageAddressPanel.geoTrackBuilder.startAddress;
        routingPageAddressPanel.geoTrackBuilder.startAddress = routingPageAddressPanel.geoTrackBuilder.finishAddress;
        routingPageAddressPanel.geoTrackBuilder.finishAddress = tmpAddress;
        // Locations are swapped together with addresses, so each side's address still matches its
        // location.
        Location tmpLocation = routingPageAddressPanel.geoTrackBuilder.startLocation;
        routingPageAddressPanel.geoTrackBuilder.startLocation = routingPageAddressPanel.geoTrackBuilder.finishLocation;
        routingPageAddressPanel.geoTrackBuilder.finishLocation = tmpLocation;
        routingPageAddressPanel.routeController.loadActionBar();
    }
}
