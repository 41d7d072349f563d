// Stand-in for Google Play services client code (not served): finds the maps creator; here always the local StandInMapsCreator.
package unnamed;

import android.content.Context;

/**
 * Gives the one MapsCreator, or throws when the services are unavailable.
 */
public final class MapsCreatorLoader {

	private static MapsCreator creator;

	private MapsCreatorLoader() {
	}

	public static MapsCreator getCreator(Context context) throws ServicesUnavailableException {
		Checks.notNull(context);
		int status = PlayServicesHelper.getAvailabilityStatus(context);
		if (status != 0) {
			throw new ServicesUnavailableException(status);
		}
		if (creator == null) {
			creator = new StandInMapsCreator();
		}
		return creator;
	}
}
