/*
 * Calls TravelHUDInfoView.refreshState for the bound info view on each property change, so the
 * view re-evaluates what it displays.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.TravelPage.TravelHUDInfoView;

public final class TravelHudRefreshListener implements PropertyListener {
    final TravelHUDInfoView infoView;

    public TravelHudRefreshListener(TravelHUDInfoView travelHUDInfoView) {
        this.infoView = travelHUDInfoView;
    }

    @Override
    public final void propertyChanged() {
        TravelHUDInfoView.refreshState(this.infoView);
    }
}
