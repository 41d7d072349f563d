/*
 * Redraws the fragment's turn icon and distance when notified, skipping the call while the
 * fragment has no activity attached.
 */
package unnamed;

final class DistanceChangeListener
implements PropertyListener {
    final TravelHudFragment fragment;

    DistanceChangeListener(TravelHudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void propertyChanged() {
        if (this.fragment.getActivity() != null) {
            this.fragment.updateTurnDisplay();
        }
    }
}
