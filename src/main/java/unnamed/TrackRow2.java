/*
 * Data for one track list row: the display title and description, the Route it stands for, and the
 * normal and selected icon resource ids.
 */
package unnamed;

import com.EVLARIX.HUDWAY.R;

public final class TrackRow2 {

	public String title;
	public String description;
	public Route track;
	public int iconResId;
	public int selectedIconResId;
	
	public TrackRow2(String title, String description, Route track, int iconResId, int selectedIconResId) {
		this.title = title;
		this.description = description;
		this.track = track;
		this.iconResId = iconResId;
		this.selectedIconResId = selectedIconResId;
	}
}
