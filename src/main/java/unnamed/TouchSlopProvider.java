/*
 * ConfigAccessor that returns the scaled touch slop, in pixels, from the given ViewConfiguration.
 */
package unnamed;

import android.view.ViewConfiguration;

final class TouchSlopProvider implements ConfigAccessor {
    @Override
    public final int getTouchSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledTouchSlop();
    }
}
