package unnamed;

import android.content.Context;

import com.EVLARIX.HUDWAY.R;

/**
 * The values a settings option can take and their titles; the option's value is the index of the
 * chosen title. Option keys: 1 distance units, 3 auto-lock, 4 map service, 5 voice detail level.
 */
public final class SettingsPropValueList {

	public SettingsPropTypes propType;
	private final Context context;

	public SettingsPropValueList(Context context, SettingsPropTypes propType) {
		this.context = context;
		this.propType = propType;
	}

	/** Titles in value order: units as NavigationUnits (0 km, 1 mi/yd, 2 mi/ft), auto-lock 1 = screen kept on, map service as UIMapSwitcher. */
	public final String[] getValueTitles() {
		int names = 0;
		switch (this.propType.key) {
			case 1:
				names = R.array.Propertys_propertyValuesSettingsPropTypeSpeedUnits;
				break;
			case 3:
				names = R.array.Propertys_propertyValuesSettingsPropTypeAutoLock;
				break;
			case 4:
				names = R.array.Propertys_propertyValuesSettingsPropTypeMapService;
				break;
			case 5:
				names = R.array.Propertys_propertyValuesSettingsPropTypeVoiceAssistantLevel;
				break;
			default:
				break;
		}
		return names == 0 ? new String[0] : this.context.getResources().getStringArray(names);
	}

	/** The title of the option's current value; empty when the value is out of range. */
	public final String getValueTitle() {
		String[] titles = this.getValueTitles();
		int value = this.propType.getInt();
		if (value < 0 || value >= titles.length)
			return "";
		return titles[value];
	}
}
