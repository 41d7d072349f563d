/*
 * Refreshes the HUD fragment's info visibility on a property change, but only while the fragment
 * is attached to an activity.
 */
package unnamed;

final class GuardedRefreshListener implements PropertyListener {
    final TravelHudFragment fragment;

    GuardedRefreshListener(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void propertyChanged() {
        if (this.fragment.getActivity() != null) {
            this.fragment.updateInfoVisibility();
        }
    }
}
