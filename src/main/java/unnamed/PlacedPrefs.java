package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's answer to the market-research survey: whether it was shown and whether the agent is
 * enabled, with the agent's app key.
 */
public final class PlacedPrefs {

	private PlacedPrefs() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("placed_prefs", Context.MODE_PRIVATE);
	}

	public static void setAppKey(Context context, String appKey) {
		prefs(context).edit().putString("app_key", appKey).commit();
	}

	public static boolean isDialogShown(Context context) {
		return prefs(context).getBoolean("dialog_shown", false);
	}

	public static void setDialogShown(Context context, boolean shown) {
		prefs(context).edit().putBoolean("dialog_shown", shown).commit();
	}

	public static boolean isEnabled(Context context) {
		return prefs(context).getBoolean("enabled", false);
	}

	public static void setEnabled(Context context, boolean enabled) {
		prefs(context).edit().putBoolean("enabled", enabled).commit();
	}
}
