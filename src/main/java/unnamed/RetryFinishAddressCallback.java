/*
 * Cancel listener installed with the finish-address lookup message. Cancelling releases the
 * navigation model's route provider.
 */
package unnamed;

final class RetryFinishAddressCallback implements CancelListener {
    final RoutingPageAddressPanel panel;

    RetryFinishAddressCallback(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onCancel() {
        this.panel.geoTrackBuilder.routeProvider.release();
    }
}
