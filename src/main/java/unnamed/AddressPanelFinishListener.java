/*
 * Forwards a property-change notification to the panel's finishLocationChange2, which reconciles
 * the finish location with its stored address.
 */
package unnamed;

public final class AddressPanelFinishListener implements PropertyListener {
    final RoutingPageAddressPanel panel;

    public AddressPanelFinishListener(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    public final void propertyChanged() {
        this.panel.finishLocationChange2();
    }
}
