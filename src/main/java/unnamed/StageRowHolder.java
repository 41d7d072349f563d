/*
 * Holds the child views of one stage row so StageRowAdapter can reuse them from the view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class StageRowHolder {
	final StageRowAdapter adapter;
	TextView titleView;
	TextView descriptionView;
	ImageView iconView;
	ImageView arrowView;

	private StageRowHolder(StageRowAdapter stagerowadapter) {
		adapter = stagerowadapter;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	StageRowHolder(StageRowAdapter stagerowadapter, byte byte0) {
		this(stagerowadapter);
	}
}
