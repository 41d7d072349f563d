/*
 * Builds a GET request that searches the OpenStreetMap Nominatim service by name. The search is
 * biased toward a box around the device's current location, and the results are localized to the
 * app's chosen language.
 */
package unnamed;

import android.location.Location;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.client.methods.HttpGet;

public final class NominatimSearchTask extends HttpRequestProcess {
	/**
	 * Used as the request timeout in seconds; the result limit in the URL is set separately.
	 */
	private static int defaultLimit = 20;
	
	private static HttpGet buildRequest(String search) {
		Location currentLocation = SharedHolder.instance.getLocation();
		
		// The box spans one degree each way. At latitude 50, longitude 10, it formats with %f as
		// 9.000000,49.000000,11.000000,51.000000.
		Location l1 = new Location("");
		l1.setLatitude(currentLocation.getLatitude() + 1);
		l1.setLongitude(currentLocation.getLongitude() - 1);
		
		Location l2 = new Location("");
		l2.setLatitude(currentLocation.getLatitude() - 1);
		l2.setLongitude(currentLocation.getLongitude() + 1);
		
		// viewbox value: left,top,right,bottom
		String vbox = String.format(Locale.US, "%f,%f,%f,%f", l1.getLongitude(), l2.getLatitude(), l2.getLongitude(), l1.getLatitude());
		
		String encodeSearch = null;
		String encodeBox = null;
		
		try {
			// Both values sit in the query string, so both are encoded. Every Java platform must
			// support UTF-8, so this catch is not expected to run.
			encodeSearch = URLEncoder.encode(search, "utf-8");
			encodeBox = URLEncoder.encode(vbox, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		LanguageHelper.getInstance();
		String langCode =  LanguageHelper.getLocaleCode(LanguageHelper.getInstance().getLanguageIndex());
		final String url = String.format(Locale.US, "https://nominatim.openstreetmap.org/search?format=json&limit=10&polygon=0&addressdetails=1&accept-language=%s&viewbox=%s&q=%s", langCode, encodeBox, encodeSearch);
		Log.i("", "OSMNominatimGetAddressByNameTask url = " + url);
		return new HttpGet(url);		
	}
	
	public NominatimSearchTask(String search, boolean flag) {
		super(buildRequest(search));
		timeoutSeconds = defaultLimit;
	}
}
