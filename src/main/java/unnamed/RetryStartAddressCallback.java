/*
 * Cancel listener installed with the start-address lookup message. Cancelling releases the
 * navigation model's route provider.
 */
package unnamed;

final class RetryStartAddressCallback implements CancelListener {
    final RoutingPageAddressPanel panel;

    RetryStartAddressCallback(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onCancel() {
        this.panel.geoTrackBuilder.routeProvider.release();
    }
}
