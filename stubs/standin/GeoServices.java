package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the web geo services the app asks in its three map modes, answering in the formats
 * its parsers read:
 * GET /maps/api/geocode/xml?address=..[&bounds=..] or ?latlng=LAT,LNG (Google geocoding XML),
 * GET /maps/api/directions/xml?origin=..&destination=..[&waypoints=..][&alternatives=true],
 * GET /maps/api/elevation/xml?locations=enc:POLYLINE or LAT,LNG|..,
 * GET /search?q=..[&limit=..][&viewbox=..] and /reverse?lat=..&lon=.. (Nominatim JSON),
 * POST or GET /route?json={"locations":[{lat,lon},..]} (Valhalla JSON).
 * Places come from the gazetteer file gazetteer.csv beside this class; reverse geocoding names the
 * nearest of them. Routes run along the requested points, interpolated, and alternatives bow out
 * to either side; elevations follow a fixed formula of the position.
 */
public final class GeoServices implements HttpHandler {

	/** Metres per degree of latitude. */
	static final double METERS_PER_DEGREE = 111195.0;

	/** Driving speed the routes are timed at, metres per second (50 km/h). */
	static final double SPEED = 50 / 3.6;

	/** Farther apart than this (metres), no road is said to join two points. */
	static final double MAX_ROUTE_METERS = 4000000;

	/** One place of the gazetteer. */
	static final class Place {
		String name;
		String kind;
		String houseNumber;
		String road;
		String settlement;
		String county;
		String state;
		String country;
		String countryCode;
		double lat;
		double lon;

		String text() {
			return (name + " " + houseNumber + " " + road + " " + settlement + " " + county + " " + state + " "
					+ country + " " + countryCode).toLowerCase(Locale.ROOT);
		}

		String displayName() {
			StringBuilder sb = new StringBuilder(name);
			for (String s : new String[] { road.isEmpty() ? "" : (houseNumber.isEmpty() ? road : road + " " + houseNumber),
					settlement, state, country }) {
				if (!s.isEmpty() && !s.equals(name)) {
					sb.append(", ").append(s);
				}
			}
			return sb.toString();
		}
	}

	private final List<Place> places;

	GeoServices(List<Place> places) {
		this.places = places;
	}

	/** Serves the geo service paths on the server. */
	public static void register(HttpServer http) {
		GeoServices services = new GeoServices(loadGazetteer());
		http.createContext("/maps/api/geocode/xml", services);
		http.createContext("/maps/api/directions/xml", services);
		http.createContext("/maps/api/elevation/xml", services);
		http.createContext("/search", services);
		http.createContext("/reverse", services);
		http.createContext("/route", services);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> q = parseQuery(exchange.getRequestURI().getRawQuery());
			if (path.equals("/maps/api/geocode/xml")) {
				send(exchange, 200, "text/xml", geocode(q));
			} else if (path.equals("/maps/api/directions/xml")) {
				send(exchange, 200, "text/xml", directions(q));
			} else if (path.equals("/maps/api/elevation/xml")) {
				send(exchange, 200, "text/xml", elevation(q));
			} else if (path.equals("/search")) {
				send(exchange, 200, "application/json", search(q));
			} else if (path.equals("/reverse")) {
				send(exchange, 200, "application/json", reverse(q));
			} else if (path.equals("/route")) {
				route(exchange, q);
			} else {
				send(exchange, 404, "text/plain", "Not found");
			}
		} finally {
			exchange.close();
		}
	}

	// MARK: - Google geocoding

	String geocode(Map<String, String> q) {
		List<Place> found = new ArrayList<Place>();
		double[] point = null;
		if (q.containsKey("latlng")) {
			point = parseLatLng(q.get("latlng"));
			if (point == null) {
				return googleStatus("GeocodeResponse", "INVALID_REQUEST");
			}
			Place nearest = nearest(point[0], point[1]);
			if (nearest != null) {
				found.add(nearest);
			}
		} else if (q.containsKey("address")) {
			found = match(q.get("address"));
			double[] bounds = parseBounds(q.get("bounds"));
			if (bounds != null) {
				sortByDistance(found, (bounds[0] + bounds[2]) / 2, (bounds[1] + bounds[3]) / 2);
			}
			if (found.size() > 5) {
				found = found.subList(0, 5);
			}
		} else {
			return googleStatus("GeocodeResponse", "INVALID_REQUEST");
		}
		if (found.isEmpty()) {
			return googleStatus("GeocodeResponse", "ZERO_RESULTS");
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<GeocodeResponse>\n <status>OK</status>\n");
		for (Place p : found) {
			double lat = point != null ? point[0] : p.lat;
			double lon = point != null ? point[1] : p.lon;
			sb.append(" <result>\n  <type>").append(p.road.isEmpty() ? "locality" : "street_address").append("</type>\n");
			sb.append("  <formatted_address>").append(xml(p.displayName())).append("</formatted_address>\n");
			component(sb, "street_number", p.houseNumber, p.houseNumber);
			component(sb, "route", p.road, p.road);
			component(sb, "locality", p.settlement, p.settlement);
			component(sb, "administrative_area_level_2", p.county, p.county);
			component(sb, "administrative_area_level_1", p.state, p.state);
			component(sb, "country", p.country, p.countryCode.toUpperCase(Locale.ROOT));
			sb.append("  <geometry>\n   <location>\n    <lat>").append(coord(lat)).append("</lat>\n    <lng>")
					.append(coord(lon)).append("</lng>\n   </location>\n   <location_type>APPROXIMATE</location_type>\n  </geometry>\n");
			sb.append(" </result>\n");
		}
		sb.append("</GeocodeResponse>\n");
		return sb.toString();
	}

	private static void component(StringBuilder sb, String type, String longName, String shortName) {
		if (longName.isEmpty()) {
			return;
		}
		sb.append("  <address_component>\n   <long_name>").append(xml(longName)).append("</long_name>\n   <short_name>")
				.append(xml(shortName)).append("</short_name>\n   <type>").append(type).append("</type>\n");
		if (!type.equals("street_number") && !type.equals("route")) {
			sb.append("   <type>political</type>\n");
		}
		sb.append("  </address_component>\n");
	}

	private static String googleStatus(String root, String status) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">\n <status>" + status + "</status>\n</" + root + ">\n";
	}

	// MARK: - Google directions

	String directions(Map<String, String> q) {
		double[] origin = parseLatLng(q.get("origin"));
		double[] destination = parseLatLng(q.get("destination"));
		if (origin == null || destination == null) {
			return googleStatus("DirectionsResponse", "INVALID_REQUEST");
		}
		List<double[]> stops = new ArrayList<double[]>();
		stops.add(origin);
		String waypoints = q.get("waypoints");
		if (waypoints != null && !waypoints.isEmpty()) {
			for (String w : waypoints.split("\\|")) {
				double[] p = parseLatLng(w.startsWith("via:") ? w.substring(4) : w);
				if (p == null) {
					return googleStatus("DirectionsResponse", "INVALID_REQUEST");
				}
				stops.add(p);
			}
		}
		stops.add(destination);
		if (!reachable(stops)) {
			return googleStatus("DirectionsResponse", "ZERO_RESULTS");
		}
		int count = "true".equals(q.get("alternatives")) ? 3 : 1;

		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>\n <status>OK</status>\n");
		for (int r = 0; r < count; r++) {
			// route 0 is the direct one; 1 and 2 bow out to the left and the right
			double bow = r == 0 ? 0 : (r == 1 ? 0.08 : -0.08);
			List<double[]> all = new ArrayList<double[]>();
			sb.append(" <route>\n  <summary>").append(r == 0 ? "Direct road" : (r == 1 ? "Left road" : "Right road"))
					.append("</summary>\n");
			for (int l = 0; l + 1 < stops.size(); l++) {
				List<double[]> leg = path(stops.get(l), stops.get(l + 1), bow);
				double legMeters = length(leg);
				sb.append("  <leg>\n");
				// steps of about 2 km, at most 10 a leg
				int steps = (int) Math.max(1, Math.min(10, Math.round(legMeters / 2000)));
				int per = Math.max(1, (leg.size() - 1 + steps - 1) / steps);
				for (int s = 0; s < leg.size() - 1; s += per) {
					List<double[]> step = leg.subList(s, Math.min(leg.size(), s + per + 1));
					double meters = length(step);
					sb.append("   <step>\n    <travel_mode>DRIVING</travel_mode>\n");
					location(sb, "start_location", step.get(0), "    ");
					location(sb, "end_location", step.get(step.size() - 1), "    ");
					sb.append("    <polyline>\n     <points>").append(xml(encode(step, 1e5))).append("</points>\n    </polyline>\n");
					amount(sb, "duration", Math.round(meters / SPEED), Math.round(meters / SPEED / 60) + " mins", "    ");
					sb.append("    <html_instructions>Drive ").append(Math.round(meters)).append(" m</html_instructions>\n");
					amount(sb, "distance", Math.round(meters), String.format(Locale.US, "%.1f km", meters / 1000), "    ");
					sb.append("   </step>\n");
				}
				amount(sb, "duration", Math.round(legMeters / SPEED), Math.round(legMeters / SPEED / 60) + " mins", "   ");
				amount(sb, "distance", Math.round(legMeters), String.format(Locale.US, "%.1f km", legMeters / 1000), "   ");
				location(sb, "start_location", leg.get(0), "   ");
				location(sb, "end_location", leg.get(leg.size() - 1), "   ");
				sb.append("   <start_address>").append(xml(nameOf(leg.get(0)))).append("</start_address>\n");
				sb.append("   <end_address>").append(xml(nameOf(leg.get(leg.size() - 1)))).append("</end_address>\n");
				sb.append("  </leg>\n");
				all.addAll(all.isEmpty() ? leg : leg.subList(1, leg.size()));
			}
			sb.append("  <overview_polyline>\n   <points>").append(xml(encode(all, 1e5))).append("</points>\n  </overview_polyline>\n");
			sb.append(" </route>\n");
		}
		sb.append("</DirectionsResponse>\n");
		return sb.toString();
	}

	private static void location(StringBuilder sb, String tag, double[] p, String indent) {
		sb.append(indent).append('<').append(tag).append(">\n").append(indent).append(" <lat>").append(coord(p[0]))
				.append("</lat>\n").append(indent).append(" <lng>").append(coord(p[1])).append("</lng>\n").append(indent)
				.append("</").append(tag).append(">\n");
	}

	private static void amount(StringBuilder sb, String tag, long value, String text, String indent) {
		sb.append(indent).append('<').append(tag).append(">\n").append(indent).append(" <value>").append(value)
				.append("</value>\n").append(indent).append(" <text>").append(text).append("</text>\n").append(indent)
				.append("</").append(tag).append(">\n");
	}

	// MARK: - Google elevation

	String elevation(Map<String, String> q) {
		String locations = q.get("locations");
		List<double[]> points = null;
		if (locations != null && locations.startsWith("enc:")) {
			points = decode(locations.substring(4), 1e5);
		} else if (locations != null && !locations.isEmpty()) {
			points = new ArrayList<double[]>();
			for (String s : locations.split("\\|")) {
				double[] p = parseLatLng(s);
				if (p == null) {
					points = null;
					break;
				}
				points.add(p);
			}
		}
		if (points == null || points.isEmpty()) {
			return googleStatus("ElevationResponse", "INVALID_REQUEST");
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ElevationResponse>\n <status>OK</status>\n");
		for (double[] p : points) {
			sb.append(" <result>\n");
			location(sb, "location", p, "  ");
			sb.append("  <elevation>").append(String.format(Locale.US, "%.7f", elevationAt(p[0], p[1])))
					.append("</elevation>\n  <resolution>9.5439520</resolution>\n </result>\n");
		}
		sb.append("</ElevationResponse>\n");
		return sb.toString();
	}

	/** Height in metres of a point: a smooth, fixed relief of hills about 2 km across. */
	static double elevationAt(double lat, double lon) {
		return 120 + 60 * Math.sin(Math.toRadians(lat) * 600) * Math.cos(Math.toRadians(lon) * 400)
				+ 25 * Math.sin(Math.toRadians(lat + lon) * 1500);
	}

	// MARK: - Nominatim

	String search(Map<String, String> q) {
		String text = q.get("q");
		if (text == null || text.trim().isEmpty()) {
			// nothing to search for matches no place
			return "[]";
		}
		List<Place> found = match(text);
		double[] box = parseViewbox(q.get("viewbox"));
		if (box != null) {
			sortByDistance(found, (box[1] + box[3]) / 2, (box[0] + box[2]) / 2);
		}
		int limit = 10;
		try {
			limit = Math.max(1, Math.min(50, Integer.parseInt(q.get("limit"))));
		} catch (Exception e) {
			// the default limit
		}
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < found.size() && i < limit; i++) {
			Place p = found.get(i);
			if (i > 0) {
				sb.append(',');
			}
			nominatimPlace(sb, p, p.lat, p.lon, !"0".equals(q.get("addressdetails")));
		}
		return sb.append(']').toString();
	}

	String reverse(Map<String, String> q) {
		double lat, lon;
		try {
			lat = Double.parseDouble(q.get("lat"));
			lon = Double.parseDouble(q.get("lon"));
		} catch (Exception e) {
			return "{\"error\":\"Unable to geocode\"}";
		}
		if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
			return "{\"error\":\"Unable to geocode\"}";
		}
		Place p = nearest(lat, lon);
		if (p == null) {
			return "{\"error\":\"Unable to geocode\"}";
		}
		StringBuilder sb = new StringBuilder();
		nominatimPlace(sb, p, lat, lon, !"0".equals(q.get("addressdetails")));
		return sb.toString();
	}

	private void nominatimPlace(StringBuilder sb, Place p, double lat, double lon, boolean details) {
		sb.append("{\"place_id\":").append(places.indexOf(p) + 1)
				.append(",\"lat\":\"").append(coord(lat)).append("\",\"lon\":\"").append(coord(lon))
				.append("\",\"display_name\":\"").append(json(p.displayName()))
				.append("\",\"class\":\"").append(p.road.isEmpty() ? "place" : "highway")
				.append("\",\"type\":\"").append(p.road.isEmpty() ? p.kind : "residential").append('"');
		if (details) {
			sb.append(",\"address\":{");
			StringBuilder a = new StringBuilder();
			field(a, "house_number", p.houseNumber);
			field(a, "road", p.road);
			field(a, p.kind, p.settlement);
			field(a, "county", p.county);
			field(a, "state", p.state);
			field(a, "country", p.country);
			field(a, "country_code", p.countryCode);
			sb.append(a).append('}');
		}
		sb.append('}');
	}

	private static void field(StringBuilder sb, String key, String value) {
		if (value.isEmpty()) {
			return;
		}
		if (sb.length() > 0) {
			sb.append(',');
		}
		sb.append('"').append(key).append("\":\"").append(json(value)).append('"');
	}

	// MARK: - Valhalla

	void route(HttpExchange exchange, Map<String, String> q) throws IOException {
		String request = q.get("json");
		if (request == null) {
			// the parameters may also come as the body, a URL or a form
			String body = readBody(exchange.getRequestBody());
			int at = body.indexOf('?');
			Map<String, String> form = parseQuery(at >= 0 ? body.substring(at + 1) : body);
			request = form.get("json");
			if (request == null && body.trim().startsWith("{")) {
				request = body;
			}
		}
		List<double[]> stops = parseLocations(request);
		if (stops == null) {
			send(exchange, 400, "application/json", "{\"error_code\":100,\"error\":\"Failed to parse json request\",\"status_code\":400,\"status\":\"Bad Request\"}");
			return;
		}
		if (stops.size() < 2) {
			send(exchange, 400, "application/json", "{\"error_code\":120,\"error\":\"Insufficient number of locations provided\",\"status_code\":400,\"status\":\"Bad Request\"}");
			return;
		}
		if (!reachable(stops)) {
			send(exchange, 200, "text/plain", "No path could be found for input");
			return;
		}
		StringBuilder legs = new StringBuilder();
		StringBuilder locs = new StringBuilder();
		double meters = 0;
		for (int i = 0; i < stops.size(); i++) {
			locs.append(i > 0 ? "," : "").append("{\"type\":\"break\",\"lat\":").append(coord(stops.get(i)[0]))
					.append(",\"lon\":").append(coord(stops.get(i)[1])).append('}');
			if (i + 1 < stops.size()) {
				List<double[]> leg = path(stops.get(i), stops.get(i + 1), 0);
				double legMeters = length(leg);
				meters += legMeters;
				legs.append(i > 0 ? "," : "").append("{\"summary\":{\"length\":")
						.append(String.format(Locale.US, "%.3f", legMeters / 1000)).append(",\"time\":")
						.append(Math.round(legMeters / SPEED)).append("},\"shape\":\"").append(json(encode(leg, 1e6)))
						.append("\"}");
			}
		}
		String answer = "{\"trip\":{\"locations\":[" + locs + "],\"legs\":[" + legs + "],\"summary\":{\"length\":"
				+ String.format(Locale.US, "%.3f", meters / 1000) + ",\"time\":" + Math.round(meters / SPEED)
				+ "},\"status_message\":\"Found route between points\",\"status\":0,\"units\":\"kilometers\"}}";
		send(exchange, 200, "application/json", answer);
	}

	/** The lat and lon of each object in the "locations" array of a route request; null when unreadable. */
	static List<double[]> parseLocations(String request) {
		if (request == null) {
			return null;
		}
		Matcher array = Pattern.compile("\"locations\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(request);
		if (!array.find()) {
			return null;
		}
		List<double[]> stops = new ArrayList<double[]>();
		Matcher object = Pattern.compile("\\{[^{}]*\\}").matcher(array.group(1));
		while (object.find()) {
			Matcher lat = Pattern.compile("\"lat\"\\s*:\\s*(-?[0-9.eE+-]+)").matcher(object.group());
			Matcher lon = Pattern.compile("\"lon\"\\s*:\\s*(-?[0-9.eE+-]+)").matcher(object.group());
			if (!lat.find() || !lon.find()) {
				return null;
			}
			double[] p = parseLatLng(lat.group(1) + "," + lon.group(1));
			if (p == null) {
				return null;
			}
			stops.add(p);
		}
		return stops;
	}

	// MARK: - Places

	/** Places whose text holds every word of the query, in gazetteer order. */
	List<Place> match(String query) {
		List<Place> found = new ArrayList<Place>();
		String[] words = query.toLowerCase(Locale.ROOT).split("[\\s,]+");
		for (Place p : places) {
			String text = p.text();
			boolean all = false;
			for (String w : words) {
				if (w.isEmpty()) {
					continue;
				}
				if (!text.contains(w)) {
					all = false;
					break;
				}
				all = true;
			}
			if (all) {
				found.add(p);
			}
		}
		return found;
	}

	Place nearest(double lat, double lon) {
		Place best = null;
		double bestMeters = Double.MAX_VALUE;
		for (Place p : places) {
			double m = distance(lat, lon, p.lat, p.lon);
			if (m < bestMeters) {
				bestMeters = m;
				best = p;
			}
		}
		return best;
	}

	private String nameOf(double[] p) {
		Place place = nearest(p[0], p[1]);
		return place == null ? "" : place.displayName();
	}

	private static void sortByDistance(List<Place> list, final double lat, final double lon) {
		Collections.sort(list, new Comparator<Place>() {
			@Override
			public int compare(Place a, Place b) {
				return Double.compare(distance(lat, lon, a.lat, a.lon), distance(lat, lon, b.lat, b.lon));
			}
		});
	}

	/** Reads gazetteer.csv from the class path, or from stubs/standin/ under the working directory. */
	static List<Place> loadGazetteer() {
		List<Place> list = new ArrayList<Place>();
		InputStream in = GeoServices.class.getResourceAsStream("gazetteer.csv");
		try {
			if (in == null) {
				File file = new File("stubs/standin/gazetteer.csv");
				if (!file.exists()) {
					file = new File(System.getProperty("user.dir"), "../stubs/standin/gazetteer.csv");
				}
				in = new FileInputStream(file);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split(";", -1);
				Place p = new Place();
				p.name = f[0];
				p.kind = f[1];
				p.houseNumber = f[2];
				p.road = f[3];
				p.settlement = f[4];
				p.county = f[5];
				p.state = f[6];
				p.country = f[7];
				p.countryCode = f[8];
				p.lat = Double.parseDouble(f[9]);
				p.lon = Double.parseDouble(f[10]);
				list.add(p);
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException("gazetteer.csv of the geo stand-in not found", e);
		}
		return list;
	}

	// MARK: - Geometry

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	static double length(List<double[]> points) {
		double m = 0;
		for (int i = 1; i < points.size(); i++) {
			m += distance(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
		}
		return m;
	}

	private static boolean reachable(List<double[]> stops) {
		for (int i = 1; i < stops.size(); i++) {
			if (distance(stops.get(i - 1)[0], stops.get(i - 1)[1], stops.get(i)[0], stops.get(i)[1]) > MAX_ROUTE_METERS) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Points from a to b about every 250 m (at most 100 intervals), both ends included; a bow
	 * other than 0 bends the path sideways by bow times its length at the middle (positive to the
	 * left).
	 */
	static List<double[]> path(double[] a, double[] b, double bow) {
		double meters = distance(a[0], a[1], b[0], b[1]);
		int n = (int) Math.max(1, Math.min(100, Math.ceil(meters / 250)));
		double cos = Math.cos(Math.toRadians((a[0] + b[0]) / 2));
		// local plane in metres: x east, y north
		double dx = (b[1] - a[1]) * METERS_PER_DEGREE * cos;
		double dy = (b[0] - a[0]) * METERS_PER_DEGREE;
		List<double[]> points = new ArrayList<double[]>();
		for (int i = 0; i <= n; i++) {
			double t = (double) i / n;
			double side = bow * Math.sin(Math.PI * t);
			double x = dx * t - dy * side;
			double y = dy * t + dx * side;
			points.add(new double[] { a[0] + y / METERS_PER_DEGREE, a[1] + (cos == 0 ? 0 : x / (METERS_PER_DEGREE * cos)) });
		}
		points.set(n, new double[] { b[0], b[1] });
		return points;
	}

	/** Encodes points as a polyline at the given precision (1e5 for Google, 1e6 for Valhalla). */
	static String encode(List<double[]> points, double precision) {
		StringBuilder sb = new StringBuilder();
		long lastLat = 0, lastLon = 0;
		for (double[] p : points) {
			long lat = Math.round(p[0] * precision);
			long lon = Math.round(p[1] * precision);
			encodeValue(sb, lat - lastLat);
			encodeValue(sb, lon - lastLon);
			lastLat = lat;
			lastLon = lon;
		}
		return sb.toString();
	}

	private static void encodeValue(StringBuilder sb, long v) {
		v = v < 0 ? ~(v << 1) : v << 1;
		while (v >= 0x20) {
			sb.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		sb.append((char) (v + 63));
	}

	/** Decodes a polyline at the given precision; null when it is cut off or holds a bad character. */
	static List<double[]> decode(String encoded, double precision) {
		List<double[]> points = new ArrayList<double[]>();
		int index = 0;
		long lat = 0, lon = 0;
		while (index < encoded.length()) {
			long[] d = new long[2];
			for (int k = 0; k < 2; k++) {
				long result = 0;
				int shift = 0, b;
				do {
					if (index >= encoded.length()) {
						return null;
					}
					b = encoded.charAt(index++) - 63;
					if (b < 0 || b > 63) {
						return null;
					}
					result |= (long) (b & 0x1f) << shift;
					shift += 5;
				} while (b >= 0x20);
				d[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
			}
			lat += d[0];
			lon += d[1];
			points.add(new double[] { lat / precision, lon / precision });
		}
		return points;
	}

	// MARK: - Plumbing

	static double[] parseLatLng(String s) {
		if (s == null) {
			return null;
		}
		String[] f = s.trim().split(",");
		if (f.length != 2) {
			return null;
		}
		try {
			double lat = Double.parseDouble(f[0].trim());
			double lon = Double.parseDouble(f[1].trim());
			if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
				return null;
			}
			return new double[] { lat, lon };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** "south,west|north,east" as {south, west, north, east}. */
	private static double[] parseBounds(String s) {
		if (s == null) {
			return null;
		}
		String[] corners = s.split("\\|");
		if (corners.length != 2) {
			return null;
		}
		double[] sw = parseLatLng(corners[0]);
		double[] ne = parseLatLng(corners[1]);
		return sw == null || ne == null ? null : new double[] { sw[0], sw[1], ne[0], ne[1] };
	}

	/** "left,top,right,bottom" as {left, top, right, bottom}. */
	private static double[] parseViewbox(String s) {
		if (s == null) {
			return null;
		}
		String[] f = s.split(",");
		if (f.length != 4) {
			return null;
		}
		try {
			return new double[] { Double.parseDouble(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2]),
					Double.parseDouble(f[3]) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static Map<String, String> parseQuery(String raw) {
		Map<String, String> map = new HashMap<String, String>();
		if (raw == null) {
			return map;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq >= 0 ? pair.substring(0, eq) : pair;
			String value = eq >= 0 ? pair.substring(eq + 1) : "";
			try {
				map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			} catch (IllegalArgumentException e) {
				map.put(key, value);
			}
		}
		return map;
	}

	private static String readBody(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		char[] buf = new char[4096];
		int n;
		while ((n = reader.read(buf)) > 0) {
			sb.append(buf, 0, n);
		}
		return sb.toString();
	}

	private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String coord(double v) {
		return String.format(Locale.US, "%.7f", v);
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String json(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
