package unnamed;

import android.content.Context;

import com.EVLARIX.HUDWAY.R;

/**
 * Presents one stage or track property as text, and for list-valued properties (stage surface,
 * track vehicle type, track publish status) the names to choose from and the chosen index.
 */
public final class PropertySource {
	private final Context context;
	private final Property property;

	/**
	 * Reads and writes the chosen index, which is the property's int value.
	 */
	public final Selector selector = new Selector();

	public PropertySource(Context context, Property property) {
		this.context = context;
		this.property = property;
	}

	/**
	 * The names of a list-valued property, in index order; empty for other properties.
	 */
	public final String[] getNames() {
		int names = 0;
		if (property instanceof StageProperty && property.key == 5) {
			names = R.array.Propertys_propertyValuesSpecialSectorPropTypeSurfaceType;
		}
		else if (property instanceof TrackProperty && property.key == 7) {
			names = R.array.Propertys_propertyValuesTrackPropTypeVehicleType;
		}
		else if (property instanceof TrackProperty && property.key == 12) {
			names = R.array.Propertys_propertyValuesTrackPropTypePublishStatus;
		}
		return names == 0 ? new String[0] : context.getResources().getStringArray(names);
	}

	/**
	 * The name at the property's index, or "" when the index is outside the list.
	 */
	public final String getSelectedName() {
		String[] names = getNames();
		int index = property.getInt();
		return index >= 0 && index < names.length ? names[index] : "";
	}

	/**
	 * The text shown for the property: stage distance in the user's unit, stage time as elapsed
	 * time, list-valued properties by name, anything else as stored.
	 */
	public final String getText() {
		if (property instanceof StageProperty) {
			switch (property.key) {
				case 2:
					return NavigationUnits.formatDistance(property.getDouble(), NavigationUnits.getDistanceUnit());
				case 3:
					return DateTimeText.formatDateTime(context, property.getTimestamp(), 4);
				case 5:
					return getSelectedName();
				default:
					break;
			}
		}
		else if (property instanceof TrackProperty && (property.key == 7 || property.key == 12)) {
			return getSelectedName();
		}
		return property.getValue();
	}

	public final class Selector {

		public final int getSelectedIndex() {
			return property.getInt();
		}

		public final void select(int index) {
			property.setInt(index);
		}
	}
}
