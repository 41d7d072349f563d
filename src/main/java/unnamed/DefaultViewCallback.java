/*
 * Fallback ScrollCompat that reports every view as unable to scroll in any direction and always
 * returns a fixed scroll position of 2.
 */
package unnamed;

import android.view.View;

class DefaultViewCallback implements ScrollCompat {
    @Override
    public boolean canScroll(View view, int direction) {
        return false;
    }

    @Override
    public int getScrollPosition(View view) {
        return 2;
    }
}
