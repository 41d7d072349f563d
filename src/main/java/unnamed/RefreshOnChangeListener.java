/*
 * Calls TravelHudFragment.updateInfoVisibility on each bound change, without checking whether the
 * fragment is attached.
 */
package unnamed;

public final class RefreshOnChangeListener implements PropertyListener {
    final TravelHudFragment fragment;

    public RefreshOnChangeListener(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateInfoVisibility();
    }
}
