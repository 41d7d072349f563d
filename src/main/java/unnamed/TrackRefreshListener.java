/*
 * Calls TravelMapFragment.updateTrack on the bound fragment each time a bound property changes.
 */
package unnamed;

final class TrackRefreshListener implements PropertyListener {
    final TravelMapFragment fragment;

    TrackRefreshListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateTrack();
    }
}
