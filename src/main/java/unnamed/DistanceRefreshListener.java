/*
 * Calls TravelMapFragment.updateDistance on each bound change, which redraws the distance labels
 * and the progress bar.
 */
package unnamed;

final class DistanceRefreshListener implements PropertyListener {
    final TravelMapFragment fragment;

    DistanceRefreshListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateDistance();
    }
}
