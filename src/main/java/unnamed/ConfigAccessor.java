/*
 * Reads the touch slop distance from a ViewConfiguration.
 */
package unnamed;

import android.view.ViewConfiguration;

interface ConfigAccessor {
    int getTouchSlop(ViewConfiguration config);
}
