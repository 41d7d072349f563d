/*
 * Converts a route response into a Route. Each leg's encoded shape is decoded into GpsFix points,
 * which are appended in leg order. The trip summary's time, in seconds, is stored as a Date in one
 * of the route's properties. @SneakyThrows lets a JSONException from a missing trip or legs escape
 * without a throws clause.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteJsonParser {
	@SneakyThrows
	public static Route parseRoute(JSONObject json) {
		Route route = new Route();
		
		JSONObject trip = json.getJSONObject("trip");
		JSONArray jarray = trip.getJSONArray("legs");				
		
		for (int i = 0; i < jarray.length(); i++) {
			try {
				JSONObject leg = (JSONObject) jarray.get(i);
				String encodedString = leg.getString("shape");

				// decode the encoded polyline (precision 1e6)
				List points = new ArrayList();
				// Each coordinate is a zigzag-encoded delta, written in 5-bit chunks each offset
				// by 63, and a chunk of 0x20 or more means another chunk follows. For example, 'A'
				// is 65, and minus 63 gives 2, which ends the value. Result 2 is even, so the
				// delta is 1, that is 0.000001 degrees.
				int index = 0, len = encodedString.length();
				int lat = 0, lng = 0;

				while (index < len) {
					int b, shift = 0, result = 0;
					do {
						b = encodedString.charAt(index++) - 63;
						result |= (b & 0x1f) << shift;
						shift += 5;
					} while (b >= 0x20);
					int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
					lat += dlat;

					shift = 0;
					result = 0;
					do {
						b = encodedString.charAt(index++) - 63;
						result |= (b & 0x1f) << shift;
						shift += 5;
					} while (b >= 0x20);
					int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
					lng += dlng;

					GpsFix p = new GpsFix();

					double latitude = (((double) lat / 1E6));
					double longitude = (((double) lng / 1E6));

					p.setLatitude(latitude);
					p.setLongitude(longitude);

					points.add(p);
				}

				GpsFix first = (GpsFix) points.get(0);
				GpsFix last = (GpsFix) points.get(points.size() - 1);
				first.mock = true;
				last.mock = true;

				route.getPoints().addAll(points);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		JSONObject summary = null;

		try {
			summary = trip.getJSONObject("summary");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		int duration = 0;
		
		if (summary != null) {					
			try {
				duration = summary.getInt("time");
			} catch (Exception e) {
				e.printStackTrace();
			}					
		}				
		
		if (duration > 0) {
			// A time of 600 gives new Date(600000). A missing or zero time leaves the property
			// untouched.
			Date date = new Date(duration * 1000);
			TrackProperty durationProperty = (TrackProperty) route.properties.getProperty(3);
			durationProperty.setDate(date);
		}			
		
		return route;
	}
}
