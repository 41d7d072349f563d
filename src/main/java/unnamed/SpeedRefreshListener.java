/*
 * Calls TravelMapFragment.updateSpeed on each bound change, which refreshes the speed value and
 * its unit label.
 */
package unnamed;

public final class SpeedRefreshListener implements PropertyListener {
    final TravelMapFragment fragment;

    public SpeedRefreshListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateSpeed();
    }
}
