package unnamed;

/**
 * One row of the left menu. Type 2 is a separator; its title and icons are unused.
 */
public final class LeftMenuItem {
	public String title;
	public int iconResId;
	public int arrowResId;
	public int type;

	public LeftMenuItem(String title, int iconResId, int arrowResId, int type) {
		this.title = title;
		this.iconResId = iconResId;
		this.arrowResId = arrowResId;
		this.type = type;
	}
}
