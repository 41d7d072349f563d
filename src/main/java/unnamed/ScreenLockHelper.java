package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Applies the auto-lock setting to a page: value 1 keeps the screen on while the page shows.
 */
public final class ScreenLockHelper {
	public static void apply(Activity activity) {
		if (SettingsManager.getInstance().getInt("SettingsAutoLockKey") == 1) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
