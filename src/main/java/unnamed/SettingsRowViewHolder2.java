/*
 * Caches a settings row's title, description and icon views across recycling.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class SettingsRowViewHolder2 {

	TextView titleView;
	TextView descriptionView;
	ImageView iconView;
}
