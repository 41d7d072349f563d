package unnamed;

/**
 * A settings row: its type (which dialog a tap opens), title, value text and icons
 * (normal and pressed).
 */
public final class SettingsDetailRowItem {

	public int type;
	public String title;
	public String description;
	public int iconResId;
	public int selectedIconResId;

	public SettingsDetailRowItem(int type, String title, String description, int iconResId, int selectedIconResId) {
		this.type = type;
		this.title = title;
		this.description = description;
		this.iconResId = iconResId;
		this.selectedIconResId = selectedIconResId;
	}
}
