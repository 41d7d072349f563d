package unnamed;

/**
 * Redraws the turn display whenever the observed route property changes.
 */
final class RouteProgressListener implements PropertyListener {
    final TravelHudFragment fragment;

    RouteProgressListener(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void propertyChanged() {
        TravelHudFragment.updateTurnDisplay(this.fragment);
    }
}
