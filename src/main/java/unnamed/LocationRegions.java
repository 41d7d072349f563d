package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Tells where the device is from its network or SIM country, or else from its locale.
 */
public final class LocationRegions {

	private LocationRegions() {
	}

	public static boolean isOutsideUs(Context context) {
		String country = null;
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephony != null) {
			country = telephony.getNetworkCountryIso();
			if (TextUtils.isEmpty(country)) {
				country = telephony.getSimCountryIso();
			}
		}
		if (TextUtils.isEmpty(country)) {
			country = Locale.getDefault().getCountry();
		}
		return !"us".equalsIgnoreCase(country);
	}
}
