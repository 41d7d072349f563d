/*
 * When executed, sets the app-wide hudSettings event value to false, the same value
 * TravelHudFragment.updateHudLayout writes from the HUD button state.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

final class HudGuideDismissListener
implements DisableAction {
    final TravelHudFragment fragment;

    HudGuideDismissListener(TravelHudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        HUDWAYApp.appEvents.hudSettings.setValue(false);
    }
}
