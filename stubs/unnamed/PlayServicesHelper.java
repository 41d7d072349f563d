// Stand-in for Google Play services client code (not served): availability of the services; the local stand-in is always available.
package unnamed;

import android.content.Context;

/**
 * Availability status of the services (0 success, 1 missing, 2 update required, 3 disabled) and its texts.
 */
public final class PlayServicesHelper {

	private PlayServicesHelper() {
	}

	public static int getAvailabilityStatus(Context context) {
		return 0;
	}

	public static String getErrorMessage(Context context, int status) {
		switch (status) {
			case 0:
				return null;
			case 1:
				return "This app won't run without Google Play services, which are missing from your phone.";
			case 2:
				return "This app won't run unless you update Google Play services.";
			case 3:
				return "This app won't work unless you enable Google Play services.";
			default:
				return "Google Play services are not available (" + status + ").";
		}
	}

	public static String getErrorButtonText(Context context, int status) {
		switch (status) {
			case 1:
				return "Get Google Play services";
			case 2:
				return "Update";
			case 3:
				return "Enable";
			default:
				return null;
		}
	}
}
