/*
 * Picks the map service from the integer setting SettingsMapServiceKey: 0 and 1 select fixed
 * providers, and any other value builds MapRouteController with the context.
 */
package unnamed;

import android.content.Context;

/**
 * Factory class.
 */
public final class MapServiceFactory {
	
	public static MapService create(Context context) {
		return SettingsManager.getInstance().getInt("SettingsMapServiceKey") == 0
				? new GeoRouteProvider()
				: SettingsManager.getInstance().getInt("SettingsMapServiceKey") == 1
						? new RouteGeocodingService()
						: new MapRouteController(context);
	}
	
}
