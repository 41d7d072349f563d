/*
 * Builds the HTTP request for a driving route between two points on the Valhalla route endpoint.
 * The same JSON is sent twice: URL-encoded in the json query parameter, and as the POST body.
 * Requests time out after 20 seconds.
 */
package unnamed;

import android.location.Location;
import android.net.Uri;

import java.nio.charset.UnsupportedCharsetException;
import java.net.URI;
import java.util.Locale;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValhallaRouteRequest extends HttpRequestProcess  {
	private static HttpRequestBase buildRouteRequest(Location start, Location end) {
		JSONObject requestObject = new JSONObject();
		JSONArray locations = new JSONArray();				
		JSONObject startObject = new JSONObject();
		JSONObject finishObject = new JSONObject();
		try {				
			// A start at latitude 52.5, longitude 13.4 becomes the first locations entry, with lat
			// 52.5 and lon 13.4. The finish comes second, and costing auto selects car routing.
			startObject.put("lat", start.getLatitude());
			startObject.put("lon", start.getLongitude());				
			finishObject.put("lat", end.getLatitude());
			finishObject.put("lon", end.getLongitude());
			locations.put(startObject);				
			locations.put(finishObject);
			requestObject.put("locations", locations);
			requestObject.put("costing", "auto");				
		} catch (JSONException e) {
			e.printStackTrace();
		}			

		String s = requestObject.toString();
		// Uri.encode escapes the braces, quotes and colons, so the JSON stays a single query value
		// when URI.create parses the path.
		s = Uri.encode(s);
		final String path = String.format(Locale.US, "https://valhalla.mapzen.com/route?json=%s&api_key=%s", s, RouteGeocodingService.apiKey);

		URI uri = URI.create(path);
		HttpPost post = new HttpPost(uri);
		post.setHeader(HTTP.CONTENT_TYPE, "application/json");
		try {
			StringEntity entity = new StringEntity(requestObject.toString(), HTTP.UTF_8);
			post.setEntity(entity);
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}

		return post;
	}
	
	public ValhallaRouteRequest(Location from, Location to, Location transit) {
		super(buildRouteRequest(from, to));
		timeoutSeconds = 20;
	}	
}
