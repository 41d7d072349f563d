package unnamed;

import android.location.Location;
import android.util.Log;

import java.util.Locale;

import org.apache.http.client.methods.HttpGet;

/**
 * Looks up the address of one location with the Nominatim reverse service. The answer is a single
 * JSON object that RouteGeocodingService.parseRoutesResponse reads.
 */
public final class NominatimReverseTask extends HttpRequestProcess {
	/**
	 * The position of the route in the service results whose end this lookup resolves.
	 */
	public int index = 0;

	private static HttpGet buildRequest(Location location) {
		String langCode = LanguageHelper.getLocaleCode(LanguageHelper.getInstance().getLanguageIndex());
		final String url = String.format(Locale.US, "https://nominatim.openstreetmap.org/reverse?format=json&addressdetails=1&accept-language=%s&lat=%f&lon=%f", langCode, location.getLatitude(), location.getLongitude());
		Log.i("", "OSMNominatimReverseTask url = " + url);
		return new HttpGet(url);
	}

	public NominatimReverseTask(Location location) {
		super(buildRequest(location));
		timeoutSeconds = 20;
	}
}
