/*
 * Calls TravelMapFragment.updateDistance on each bound change, which redraws the distance labels
 * and the progress bar.
 */
package unnamed;

public final class DistanceReloadListener implements PropertyListener {
    final TravelMapFragment fragment;

    public DistanceReloadListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateDistance();
    }
}
