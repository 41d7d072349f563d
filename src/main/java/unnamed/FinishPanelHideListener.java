/*
 * Animation listener for the finish panel's upward slide in slideOutPanels. It keeps the panel
 * visible while it moves and makes it INVISIBLE when the slide ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

 final class FinishPanelHideListener implements Animation.AnimationListener {
     final RoutingPageAddressPanel panel;

     FinishPanelHideListener(RoutingPageAddressPanel panel) {
         this.panel = panel;
     }

     @Override
     public final void onAnimationStart(Animation animation) {
         this.panel.finishPanel.setVisibility(View.VISIBLE);
     }

     @Override
     public final void onAnimationRepeat(Animation animation) {}

     @Override
     public final void onAnimationEnd(Animation animation) {
         // INVISIBLE rather than GONE keeps the panel in layout, and refreshPanelAnimations checks
         // for exactly this state before sliding it back.
         this.panel.finishPanel.setVisibility(View.INVISIBLE);
     }
 }
