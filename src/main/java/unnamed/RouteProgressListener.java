package unnamed;

/**
 * Lets the fragment log the minimal driven distance whenever the traveled distance changes.
 */
final class RouteProgressListener implements PropertyListener {
    final TravelHudFragment fragment;

    RouteProgressListener(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void propertyChanged() {
        TravelHudFragment.logMinimalDistanceIfReached(this.fragment);
    }
}
