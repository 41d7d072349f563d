/*
 * Forwards a property-change notification to the panel's onTrackChange, which refreshes the
 * transit location only when one is set.
 */
package unnamed;

public final class AddressPanelTracksListener implements PropertyListener {
    final RoutingPageAddressPanel panel;

    public AddressPanelTracksListener(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    public final void propertyChanged() {
        this.panel.onTrackChange();
    }
}
