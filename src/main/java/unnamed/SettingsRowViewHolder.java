/*
 * Caches a settings row's two text views, stored as the row view's tag.
 */
package unnamed;

import android.widget.TextView;

final class SettingsRowViewHolder 
{
	TextView titleView;
    TextView descriptionView;
}
