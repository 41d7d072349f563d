/*
 * Touch handler that slides the address panels out on a downward swipe or on a plain release. It
 * stores the reference Y in the panel's touchStartY and uses isDragging so that slideOutPanels
 * fires at most once per gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swipe detector for panels.
 */
public final class PanelTouchListener implements View.OnTouchListener {
    final RoutingPageAddressPanel panel;

    boolean isDragging;

    public PanelTouchListener(RoutingPageAddressPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.panel.touchStartY = ev.getY();
                // Each new gesture re-arms the trigger.
                this.isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                // Moving up by more than 50 px only moves the reference point, so an upward swipe
                // never triggers.
                if (this.panel.touchStartY - 50.0f > currentY) {
                    this.panel.touchStartY = currentY;
                } else if (this.panel.touchStartY + 50.0f < currentY) {
                    this.panel.touchStartY = currentY;
                    if (!this.isDragging) {
                        this.panel.slideOutPanels();
                        this.isDragging = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // A release or cancel with no qualifying swipe still slides the panels out, so a tap
            // behaves like a swipe down.
            case MotionEvent.ACTION_UP:
                if (!this.isDragging) {
                    this.panel.slideOutPanels();
                    this.isDragging = true;
                }
                break;
        }
        // Always consumes the event, so the later MOVE and UP events of the gesture keep arriving
        // here.
        return true;
    }
}
