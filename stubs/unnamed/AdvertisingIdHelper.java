package unnamed;

import android.content.Context;

/**
 * Stand-in for the Google Play services advertising id client: no Play services can be had, so
 * there is no advertising id.
 */
final class AdvertisingIdHelper {

	private AdvertisingIdHelper() {
	}

	static String getAdvertisingId(Context context) {
		return null;
	}
}
