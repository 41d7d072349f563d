package unnamed;

/**
 * One row of the track page list: a type (6 is the editable description), a title, the shown
 * value and the icons for the normal and pressed states.
 */
public final class TrackRow {
	public int rowType;
	public String title;
	public String description;
	public int iconRes;
	public int selectedIconRes;

	public TrackRow(int rowType, String title, String description, int iconRes, int selectedIconRes) {
		this.rowType = rowType;
		this.title = title;
		this.description = description;
		this.iconRes = iconRes;
		this.selectedIconRes = selectedIconRes;
	}
}
