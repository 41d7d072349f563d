/*
 * View holder keeping the four subscription row views found at inflation, so a recycled row skips
 * repeated findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class SubscriptionRowHolder {
	ImageView arrowView;
	TextView basicLabel;
	TextView proLabel;
	TextView titleView;

	SubscriptionRowHolder() {
		super();
	}
}
