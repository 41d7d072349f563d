package unnamed;

/**
 * On each property change, redraws the turn display of the bound fragment.
 */
public final class ProgressChangeListener implements PropertyListener {
    final TravelHudFragment fragment;

    public ProgressChangeListener(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void propertyChanged() {
        TravelHudFragment.updateTurnDisplay(this.fragment);
    }
}
