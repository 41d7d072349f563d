/*
 * Calls the map fragment's updateTime on each bound change; that method posts the clock refresh to
 * the main thread.
 */
package unnamed;

final class ClockRefreshListener implements PropertyListener {
    final TravelMapFragment fragment;

    ClockRefreshListener(TravelMapFragment travelMapFragment) {
        this.fragment = travelMapFragment;
    }

    @Override
    public final void propertyChanged() {
        this.fragment.updateTime();
    }
}
