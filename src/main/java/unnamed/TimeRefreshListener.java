/*
 * Calls TravelMapFragment.updateTime on each bound change, which posts the clock refresh to the
 * main thread.
 */
package unnamed;

public final class TimeRefreshListener implements PropertyListener {
    final TravelMapFragment fragment;

    public TimeRefreshListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateTime();
    }
}
