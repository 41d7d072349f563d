package unnamed;

import android.content.Context;

/**
 * Presents one property as a row: its title from the string "Propertys_propertyTitle" + key name
 * (the key name itself when there is no such string) and its value as the description.
 */
public final class PropertyRowModel {
	private final Context context;
	private final Property property;

	public PropertyRowModel(Context context, Property property) {
		this.context = context;
		this.property = property;
	}

	public final String getTitle() {
		String keyName = property.getKeyName();
		int id = context.getResources().getIdentifier("Propertys_propertyTitle" + keyName, "string", context.getPackageName());
		return id != 0 ? context.getString(id) : keyName;
	}

	public final String getDescription() {
		return property.getValue();
	}
}
