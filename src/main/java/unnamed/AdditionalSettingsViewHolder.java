/*
 * Caches a settings row's title and arrow views for recycled rows.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class AdditionalSettingsViewHolder {

	TextView titleView;
	ImageView arrowView;
}
