/*
 * Calls TravelMapFragment.updateSpeed on the bound fragment each time a bound property changes.
 */
package unnamed;

final class SpeedUpdateListener implements PropertyListener {
    final TravelMapFragment fragment;

    SpeedUpdateListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateSpeed();
    }
}
