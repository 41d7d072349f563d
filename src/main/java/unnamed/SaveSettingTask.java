package unnamed;

import android.os.Bundle;

/**
 * Saves a Bundle under one settings key as "name:type:value" entries joined by commas, the form
 * TravelSessionManager.restoreSession reads back. Entries of other types are left out.
 */
final class SaveSettingTask implements Runnable {
	final SettingsManager settingsManager;
	final Bundle bundle;
	final String key;

	SaveSettingTask(SettingsManager settingsManager, Bundle bundle, String key) {
		this.settingsManager = settingsManager;
		this.bundle = bundle;
		this.key = key;
	}

	@Override
	public final void run() {
		StringBuilder text = new StringBuilder();
		for (String name : this.bundle.keySet()) {
			Object value = this.bundle.get(name);
			String type;
			if (value instanceof Double) {
				type = "double";
			} else if (value instanceof Float) {
				type = "float";
			} else if (value instanceof Integer) {
				type = "integer";
			} else if (value instanceof Boolean) {
				type = "boolean";
			} else if (value instanceof String) {
				type = "string";
			} else {
				continue;
			}
			if (text.length() > 0) {
				text.append(',');
			}
			text.append(name).append(':').append(type).append(':').append(value);
		}
		this.settingsManager.setString(this.key, text.toString());
	}
}
