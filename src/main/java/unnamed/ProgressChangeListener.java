package unnamed;

/**
 * On each traveled-distance change, lets the bound fragment log the minimal driven distance.
 */
public final class ProgressChangeListener implements PropertyListener {
    final TravelHudFragment fragment;

    public ProgressChangeListener(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void propertyChanged() {
        TravelHudFragment.logMinimalDistanceIfReached(this.fragment);
    }
}
