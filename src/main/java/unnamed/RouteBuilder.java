/*
 * Asks the page for a route between the start and finish locations in params, optionally through a
 * transit point, and parses the reply into a Route. start5 picks the script and its listener, the
 * bridge passes the raw JSON to onScriptResult, and the task ends through finish, with no error or
 * a "Geo" error, before the listener set by MapRouteController reads routes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteBuilder extends WebGeoTask {

	/**
	 * Created once in the constructor, so each parsed reply is appended rather than replacing
	 * earlier ones.
	 */
	List routes;
	private Map params;
	private Route route;

	public RouteBuilder(YandexMapBridge bridge, Map params) {
		super(bridge);
		this.params = params;

		this.routes = new ArrayList();
	}

	@Override
	@SuppressLint("JavascriptInterface")
	public final void start5() {
		super.start5();

		// The three keys must map to Location values; a value of another type fails the cast.
		Location start = (Location) this.params
				.get("GeoNavigatorStartLocationKey");
		Location finish = (Location) this.params
				.get("GeoNavigatorFinishLocationKey");
		Location transit = (Location) this.params
				.get("GeoNavigatorTransiteLocationKey");

		JsResultListener callback;

		// Start and finish are required; without them the task ends at once without touching the
		// bridge.
		if (start == null || finish == null) {
			this.finish(new ServiceError("Geo", 101,
					"start or finish not setted"));
		} else if (transit == null) {
			String js = "javascript:buildRoute(" + start.getLatitude() + ","
					+ start.getLongitude() + "," + finish.getLatitude() + ","
					+ finish.getLongitude() + ")";
			callback = new RouteBuilderCallback(this);
			this.bridge.loadScript(js, callback);
		} else {
			// Argument order is start, transit, finish, each as latitude then longitude.
			String js = "javascript:buildRouteWithTransitePoint("
					+ start.getLatitude() + "," + start.getLongitude() + ","
					+ transit.getLatitude() + "," + transit.getLongitude() + ","
					+ finish.getLatitude() + "," + finish.getLongitude() + ")";
			callback = new TransiteRouteBuilderCallback(this);
			this.bridge.loadScript(js, callback);
		}
	}

	@Override
	public final void onScriptResult(String result) {
		try {
			GpsFix last = null;

			this.json = new JSONObject(result);

			this.route = new Route();

			JSONArray points = this.json.getJSONArray("coordinates");

			for (int i = 0; i < points.length(); i++) {
				JSONArray point = points.getJSONArray(i);

				GpsFix gpsFix = new GpsFix();

				// Coordinates arrive as [latitude, longitude] pairs, unlike the geocoder's
				// longitude-first pos text.
				gpsFix.setLatitude(point.getDouble(0));
				gpsFix.setLongitude(point.getDouble(1));

				// skip points lying too close to the last kept one
				if ((last == null) || (last.distanceToSample(gpsFix) > 5.0D)) {
					this.route.getPoints().add(gpsFix);
					last = gpsFix;
				}
			}

			// length and time are required; a missing one throws and fails the whole route with
			// the same "Geo" error as bad JSON.
			double length = this.json.getDouble("length");
			((TrackProperty) this.route.properties.getProperty(
					2)).setDouble(length);

			double time = this.json.getDouble("time");
			((TrackProperty) this.route.properties.getProperty(
					3)).setDouble(time);

			if (this.route != null) {
				this.routes.add(this.route);
			}

			if (this.routes.size() > 0) {
				this.finish((ServiceError) null);
			} else {
				this.finish(new ServiceError("Geo", 4,
						"empty address result"));
			}

		} catch (JSONException e) {
			this.finish(new ServiceError("Geo", 4, "empty address result"));
		}
	}
}
