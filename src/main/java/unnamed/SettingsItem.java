/*
 * Plain pair of an icon resource id and a label for a settings entry.
 */
package unnamed;

public final class SettingsItem {

	public int iconResId;
	public String label;
	
	public SettingsItem(int iconResId, String label) {
		this.iconResId = iconResId;
		this.label = label;
	}
}
