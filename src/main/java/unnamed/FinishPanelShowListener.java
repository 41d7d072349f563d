/*
 * Animation listener for the finish panel's downward slide in refreshPanelAnimations. It makes the
 * panel visible as the move starts and leaves visibility unchanged at the end.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class FinishPanelShowListener implements Animation.AnimationListener {
    final RoutingPageAddressPanel panel;

    FinishPanelShowListener(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // This is needed because refreshPanelAnimations starts this animation only while the panel
        // is INVISIBLE.
        this.panel.finishPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {}
}
