/*
 * Abstracts scroll checks: whether a view can scroll in a given direction, and what its scroll
 * position is.
 */
package unnamed;

import android.view.View;

interface ScrollCompat {

	boolean canScroll(View view, int direction);

	int getScrollPosition(View view);
}
