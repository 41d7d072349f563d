package com.EVLARIX.HUDWAY;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.HttpRequestRunnable;
import unnamed.YandexMapBridge;

/**
 * Plays the part of the map-kit page (yandex_kit/yandex_map_kit.html), whose script Robolectric's
 * WebView does not run: it calls setReady once the page loads, and answers buildRoute and
 * geocoding through catchResult, on its own thread, from the stand-in geo services.
 */
@Implements(WebView.class)
public class RoutingYandexPage extends ShadowWebView {

	private YandexMapBridge bridge;

	@Implementation
	protected void addJavascriptInterface(Object object, String name) {
		super.addJavascriptInterface(object, name);
		if (object instanceof YandexMapBridge) {
			bridge = (YandexMapBridge) object;
		}
	}

	@Implementation
	protected void loadUrl(String url) {
		super.loadUrl(url);
		if (bridge == null) {
			return;
		}
		final YandexMapBridge page = bridge;
		if (url.endsWith("yandex_map_kit.html")) {
			new Thread(page::setReady).start();
		} else if (url.startsWith("javascript:")) {
			new Thread(() -> page.catchResult(answer(url.substring(11)))).start();
		}
	}

	private static String answer(String script) {
		try {
			Matcher call = Pattern.compile("(\\w+)\\((.*)\\)").matcher(script);
			call.matches();
			String args = call.group(2);
			if (call.group(1).startsWith("buildRoute")) {
				String[] f = args.split(",");
				StringBuilder locations = new StringBuilder();
				for (int i = 0; i + 1 < f.length; i += 2) {
					locations.append(i > 0 ? "," : "").append("{\"lat\":").append(f[i]).append(",\"lon\":").append(f[i + 1]).append('}');
				}
				JSONObject trip = new JSONObject(get("/route?json=" + Uri.encode("{\"locations\":[" + locations + "],\"costing\":\"auto\"}"))).getJSONObject("trip");
				JSONArray coordinates = new JSONArray();
				JSONArray legs = trip.getJSONArray("legs");
				for (int i = 0; i < legs.length(); i++) {
					for (double[] p : decode(legs.getJSONObject(i).getString("shape"))) {
						coordinates.put(new JSONArray().put(p[0]).put(p[1]));
					}
				}
				JSONObject summary = trip.getJSONObject("summary");
				return new JSONObject().put("coordinates", coordinates).put("length", summary.getDouble("length") * 1000).put("time", summary.getDouble("time")).toString();
			}
			String places;
			if (args.startsWith("[")) {
				String[] f = args.substring(1, args.indexOf(']')).split(",");
				places = "[" + get("/reverse?format=json&addressdetails=1&lat=" + f[0] + "&lon=" + f[1]) + "]";
			} else {
				String name = new JSONArray("[" + args + "]").getString(0);
				places = get("/search?format=json&addressdetails=1&q=" + URLEncoder.encode(name, "UTF-8"));
			}
			JSONArray found = new JSONArray(places);
			JSONArray members = new JSONArray();
			for (int i = 0; i < found.length(); i++) {
				JSONObject p = found.getJSONObject(i);
				JSONObject a = p.getJSONObject("address");
				JSONObject premise = new JSONObject().put("PremiseNumber", a.optString("house_number"));
				JSONObject street = new JSONObject().put("ThoroughfareName", a.optString("road")).put("Premise", premise);
				JSONObject locality = new JSONObject().put("LocalityName", a.optString("city", a.optString("village", a.optString("hamlet")))).put("Thoroughfare", street);
				JSONObject sub = new JSONObject().put("SubAdministrativeAreaName", a.optString("county")).put("Locality", locality);
				JSONObject area = new JSONObject().put("AdministrativeAreaName", a.optString("state")).put("SubAdministrativeArea", sub);
				JSONObject country = new JSONObject().put("CountryName", a.optString("country")).put("AdministrativeArea", area);
				JSONObject meta = new JSONObject().put("GeocoderMetaData", new JSONObject().put("AddressDetails", new JSONObject().put("Country", country)));
				JSONObject object = new JSONObject().put("metaDataProperty", meta).put("Point", new JSONObject().put("pos", p.getString("lon") + " " + p.getString("lat")));
				members.put(new JSONObject().put("GeoObject", object));
			}
			return new JSONObject().put("GeoObjectCollection", new JSONObject().put("featureMember", members)).toString();
		} catch (Exception e) {
			return "";
		}
	}

	private static String get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(HttpRequestRunnable.baseUrlOverride + path).openConnection();
		StringBuilder sb = new StringBuilder();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null;) {
				sb.append(line);
			}
		}
		return sb.toString();
	}

	/** A polyline at 1e6, as the route stand-in sends it. */
	private static java.util.List<double[]> decode(String s) {
		java.util.List<double[]> out = new java.util.ArrayList<>();
		long lat = 0, lon = 0;
		for (int i = 0; i < s.length();) {
			long[] d = new long[2];
			for (int k = 0; k < 2; k++) {
				long r = 0;
				int shift = 0, b;
				do {
					b = s.charAt(i++) - 63;
					r |= (long) (b & 0x1f) << shift;
					shift += 5;
				} while (b >= 0x20);
				d[k] = (r & 1) != 0 ? ~(r >> 1) : r >> 1;
			}
			lat += d[0];
			lon += d[1];
			out.add(new double[] { lat / 1e6, lon / 1e6 });
		}
		return out;
	}
}
