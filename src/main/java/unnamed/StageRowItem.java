package unnamed;

/**
 * One row of the new stage list: title, shown value, icons for the normal and pressed states and
 * the row type (1 name, 2 surface, 3 description).
 */
public final class StageRowItem {
	public String title;
	public String description;
	public int iconResId;
	public int pressedIconResId;
	public int type;

	public StageRowItem(String title, String description, int iconResId, int pressedIconResId, int type) {
		this.title = title;
		this.description = description;
		this.iconResId = iconResId;
		this.pressedIconResId = pressedIconResId;
		this.type = type;
	}
}
