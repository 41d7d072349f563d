/*
 * Enable action that sets the app-wide alertSettings value to true, toggles the HUD fragment's
 * visibility, then requests a new layout of its global layout.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

final class ResumeLayoutCallback implements EnableAction {
    final TravelHudFragment fragment;

    ResumeLayoutCallback(TravelHudFragment travelHudFragment) {
        this.fragment = travelHudFragment;
    }

    @Override
    public final void execute() {
        HUDWAYApp.appEvents.alertSettings.setValue(true);
        this.fragment.toggleHudVisibility();
        this.fragment.globalLayout.requestLayout();
    }
}
