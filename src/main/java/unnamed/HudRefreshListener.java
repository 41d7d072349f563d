/*
 * Calls TravelHudFragment.updateSpeed on the bound fragment each time a bound property changes.
 */
package unnamed;

final class HudRefreshListener implements PropertyListener {
    final TravelHudFragment fragment;

    HudRefreshListener(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateSpeed();
    }
}
