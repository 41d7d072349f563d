package unnamed;

import android.view.View;

/**
 * Horizontal canScroll check backed by View.canScrollHorizontally.
 */
final class ScrollCompatBase_Horizontal extends OverScrollModeReader {

	/**
	 * dir follows View's sign convention: negative checks left, positive checks right.
	 */
	@Override
	public final boolean canScroll(View v, int dir) { return v.canScrollHorizontally(dir); }
}
