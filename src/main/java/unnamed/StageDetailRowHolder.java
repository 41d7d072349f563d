package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of a stage details row.
 */
final class StageDetailRowHolder {
	TextView title;
	TextView description;
	ImageView icon;
	ImageView arrowView;
}
