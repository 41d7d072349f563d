/*
 * Callback passed to GuideOverlay.showGuideOnce as the EnableAction. It sets the app-wide
 * guideListener value to true.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

final class GuideShownCallback implements EnableAction {
    final RoutingTracksAnimationRunnable outerRunnable;

    GuideShownCallback(RoutingTracksAnimationRunnable outerRunnable) {
        this.outerRunnable = outerRunnable;
    }

    @Override
    public final void execute() {
        HUDWAYApp.appEvents.guideListener.setValue(true);
    }
}
