/*
 * Calls the fragment's updateTurnDisplay on every notification; that method returns early when no
 * activity is attached.
 */
package unnamed;

public final class TurnChangeListener
implements PropertyListener {
    final TravelHudFragment fragment;

    public TurnChangeListener(TravelHudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateTurnDisplay();
    }
}
