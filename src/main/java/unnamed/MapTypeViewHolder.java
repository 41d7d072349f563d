/*
 * Caches a map type row's title and description views for recycled rows.
 */
package unnamed;

import android.widget.TextView;

final class MapTypeViewHolder {

	TextView titleView;
	TextView descriptionView;
}
