/*
 * Answers getScrollPosition with the view's over-scroll mode, not a scroll offset.
 */
package unnamed;

import android.view.View;

class OverScrollModeReader extends DefaultViewCallback {
    @Override
    public final int getScrollPosition(final View view) {
        return view.getOverScrollMode();
    }
}
