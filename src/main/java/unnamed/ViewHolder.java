/*
 * Caches the title, description and icon views of a track result row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView titleView;
	TextView descriptionView;
	ImageView iconView;
}
