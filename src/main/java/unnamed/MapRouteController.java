/*
 * Drives route and geocoding scripts on a shared YandexMapBridge page. A route request adds a
 * RouteBuilder to the inherited controller, whose per-task listener gathers routes into results,
 * and for clearRoute also queues address lookups, while an async listener reports the whole run.
 * Point and name lookups run on their own and deliver on the main thread. release cancels any
 * lookup still held and the controller.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.Map;

public final class MapRouteController extends MapService {

	/**
	 * Must be an Activity, because the bridge casts it to one to reach the UI thread.
	 */
	private Context context;

	private PointGeocoder pointGeocoder;
	private NameGeocoder nameGeocoder;
	YandexMapBridge bridge;

	public MapRouteController(Context context) {
		this.context = context;
		bridge = new YandexMapBridge(this.context);
	}

	@Override
	public final void clearRoute(final Address startAddress,
			final Address finishAddress, final Map params,
			final RoutesCallback callback) {
		super.clearRoute(startAddress, finishAddress, params, callback);

		// A fresh bridge means a new WebView whose page must report ready again, so the builder's
		// script waits as pendingUrl until then.
		bridge = new YandexMapBridge(context);

		RouteBuilder routeBuilder = new RouteBuilder(bridge, params);
		routeBuilder.setListener(new RouteTracksCallback(this));
		controller.addProcess(routeBuilder);

		controller.setListenerAsync(new RouteResultCallback(this, callback));
		controller.start5();

	}

	@Override
	public final void onRouteReady(final Route route,
			final ProcessProgressListener listener,
			final RouteCallback2 callback) {
		super.onRouteReady(route, listener, callback);

		callback.onRoute(route, null);		
	}

	@Override
	public final void onMapReady(final Map params,
			ProcessProgressListener listener, final RouteCallback2 callback) {
		super.onMapReady(params, listener, callback);

		RouteFirstCallback routeCallback = new RouteFirstCallback(this, callback);
		// Calls MapService's clearRoute directly, so unlike this class's override it does not
		// replace the bridge.
		MapRouteController.super.clearRoute(null, null, params, routeCallback);

		RouteBuilder routeBuilder;
		routeBuilder = new RouteBuilder(bridge, params);
		// TracksOnlyCallback only gathers routes, with no start or finish address lookups.
		routeBuilder.setListener(new TracksOnlyCallback(this));
		controller.addProcess(routeBuilder);

		controller.setListenerAsync(new RouteFinishCallback(this, routeCallback));
		controller.start5();
	}

	@Override
	public final void onLocation(Location location, AddressResultListener listener) {
		// Kept in a field so release can cancel it; a newer lookup replaces it.
		pointGeocoder = new PointGeocoder(bridge, location);
		pointGeocoder.setListener(new MainThreadLocationCallback(this, listener));
		pointGeocoder.start5();
	}

	@Override
	public final void onQueryWithFlag(String query, boolean flag, ListResultListener listener) {
		super.onQuery(query, listener);
		nameGeocoder = new NameGeocoder(bridge, query);
		nameGeocoder.setListener(new MainThreadNameCallback(this, listener));
		nameGeocoder.start5();
	}

	@Override
	public final void release() {
		if (pointGeocoder != null) {
			pointGeocoder.cancel();
		}

		if (nameGeocoder != null) {
			nameGeocoder.cancel();
		}

		this.controller.cancel();
	}

}
