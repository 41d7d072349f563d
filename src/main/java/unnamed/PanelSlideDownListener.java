/*
 * Animation listener for the downward slide that slideOutPanels runs on finishPanelLayout. As the
 * slide starts it shows the start layout. At the end it moves panel mode 2 to 1 and 3 to 4,
 * re-applies visibility, and calls the controller's getActionBarContainer.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class PanelSlideDownListener implements Animation.AnimationListener {
    final RoutingPageAddressPanel panel;

    PanelSlideDownListener(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The start layout is INVISIBLE in modes 2 and 3, so it has to be shown before it slides
        // in.
        this.panel.startPanelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Example: mode 3 becomes 4, so updatePanelVisibility then shows the start layout and
        // hides the finish panel.
        if (this.panel.panelState.mode == 2) {
            this.panel.panelState.mode = 1;
        } else if (this.panel.panelState.mode == 3) {
            this.panel.panelState.mode = 4;
        }
        this.panel.updatePanelVisibility();
        this.panel.routeController.getActionBarContainer();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
