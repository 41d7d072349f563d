/*
 * Animation listener for the upward slide that refreshPanelAnimations runs on finishPanelLayout.
 * At the end it moves panel mode 1 to 2 and 4 to 3, re-applies visibility, and calls the
 * controller's getActionBarContainer.
 */
package unnamed;

import android.view.animation.Animation;

final class PanelSlideUpListener implements Animation.AnimationListener {
    final RoutingPageAddressPanel panel;

    PanelSlideUpListener(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Example: mode 1 becomes 2, so updatePanelVisibility hides the start layout and shows the
        // finish panel.
        if (this.panel.panelState.mode == 1) {
            this.panel.panelState.mode = 2;
        } else if (this.panel.panelState.mode == 4) {
            this.panel.panelState.mode = 3;
        }
        this.panel.updatePanelVisibility();
        this.panel.routeController.getActionBarContainer();
    }
}
