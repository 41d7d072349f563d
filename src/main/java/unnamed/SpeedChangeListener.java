/*
 * Calls the fragment's updateSpeed on each notification so the speed label follows the latest
 * value.
 */
package unnamed;

public final class SpeedChangeListener
implements PropertyListener {
    final TravelHudFragment fragment;

    public SpeedChangeListener(TravelHudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateSpeed();
    }
}
