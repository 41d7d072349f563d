/*
 * Calls TravelMapFragment.updateTrack on each bound change, which redraws the route and refits the
 * map.
 */
package unnamed;

public final class TrackReloadListener implements PropertyListener {
    final TravelMapFragment fragment;

    public TrackReloadListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateTrack();
    }
}
