/*
 * Supplies the density-scaled paging touch slop as the value that ConfigAccessor asks for.
 */
package unnamed;

import android.view.ViewConfiguration;

final class ViewConfigurationSlopProvider implements ConfigAccessor
{
    @Override
    public final int getTouchSlop(ViewConfiguration config)
    {
        return config.getScaledPagingTouchSlop();
    }
}
