/*
 * Forwards a property-change notification to the panel's startLocationChange2, which reconciles
 * the start location with its stored address.
 */
package unnamed;

public final class AddressPanelLocationListener implements PropertyListener {
    final RoutingPageAddressPanel panel;

    public AddressPanelLocationListener(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    public final void propertyChanged() {
        this.panel.startLocationChange2();
    }
}
