/*
 * Callback passed to GuideOverlay.showGuideOnce as the DisableAction. It sets the app-wide
 * guideListener value to false.
 */
package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

 final class GuideHiddenCallback implements DisableAction {
     final RoutingTracksAnimationRunnable outerRunnable;

     GuideHiddenCallback(RoutingTracksAnimationRunnable outerRunnable) {
         this.outerRunnable = outerRunnable;
     }

     @Override
     public final void execute() {
         HUDWAYApp.appEvents.guideListener.setValue(false);
     }
 }
