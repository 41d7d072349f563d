/*
 * Caches a row's title and icon views so AddressAdapter can reuse them through the view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class AddressRowHolder {
	TextView titleView;
	ImageView iconView;
}
