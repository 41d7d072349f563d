/*
 * Map service that drives routing and geocoding through background processes. A route search posts
 * one route request to the shared controller. That request's listener then queues two
 * reverse-geocoding tasks per route, records them in routes so release can cancel them, and a
 * completion listener reports the collected results. Single-route, reverse and name-search calls
 * each start one process with a one-shot listener. The static parsers turn response bodies into
 * Address or Route lists for all these listeners.
 */
package unnamed;

import android.location.Location;
import android.util.Log;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteGeocodingService extends MapService {
	/**
	 * Read by ValhallaRouteRequest to fill the api_key query parameter.
	 */
	public static String apiKey = "YOUR_VALHALLA_API_KEY";
	
	private Route route;
	private NominatimReverseTask startLocationTask;
	private NominatimSearchTask searchTask;
	/**
	 * Holds the address tasks of the current route search; RoutesCompletedListener sets it to null
	 * once the run finishes.
	 */
	List routes;
	
	@Override
	public final void clearRoute(Address from, Address to, Map query, RoutesCallback listener) {
		super.clearRoute(from, to, query, listener);

		// Must exist before the route request finishes, because RouteResultListener appends its
		// address tasks here.
		routes = new ArrayList();
		Location start = (Location) query.get("GeoNavigatorStartLocationKey");
		Location finish = (Location) query.get("GeoNavigatorFinishLocationKey");
		Location transite = (Location) query.get("GeoNavigatorTransiteLocationKey");
		
		ValhallaRouteRequest handle = new ValhallaRouteRequest(start, finish, transite);
		handle.setListener(new RouteResultListener(this, from, to));		

		controller.addProcess(handle);
		controller.setListenerAsync(new RoutesCompletedListener(this, listener));
		controller.start5();
	}

	@Override
	public final void onRouteReady(Route route, ProcessProgressListener handler, RouteCallback2 listener) {
		listener.onRoute(route, null);
	}	
	
	@Override
	public final void onMapReady(Map query, ProcessProgressListener handler, RouteCallback2 listener) {
		controller.reset();
		route = null;

		Location start = (Location) query.get("GeoNavigatorStartLocationKey");
		Location finish = (Location) query.get("GeoNavigatorFinishLocationKey");
		ValhallaRouteRequest handle = new ValhallaRouteRequest(start, finish, null);
		handle.setListener(new FirstRouteListener(this, listener));
		
		controller.setListener(new NoOpListener(this));						
		controller.addProcess(handle);
		controller.start5();
	}
	
	@Override
	public final void onLocation(Location location, AddressResultListener listener) {
		startLocationTask = new NominatimReverseTask(location);		
		startLocationTask.setListenerAsync(new ReverseGeocodeListener(this, listener));
		startLocationTask.start5();
	}
	
	@Override
	public final void onQuery(String query, ListResultListener listener) {
		searchTask = new NominatimSearchTask(query, true);
		searchTask.setListenerAsync(new AddressSearchListener(this, listener));
		searchTask.start5();
	}
	
	@Override
	public final void onQueryWithFlag(String query, boolean flag, ListResultListener listener) {
		searchTask = new NominatimSearchTask(query, false);
		searchTask.setListenerAsync(new NominatimSearchListener(this, listener));
		searchTask.start5();		
	}
	
	@Override
	public final void release() {
		// Cancels every task this service may still have running. After a completed route search,
		// routes is null, so the loop over address tasks is skipped.
		if (startLocationTask != null)
			startLocationTask.cancel();
		
		if (searchTask != null)
			searchTask.cancel();
		
		controller.cancel();
		
		if (routes != null && routes.size() > 0) {
			for (Iterator i = routes.iterator(); i.hasNext();) {
				NominatimReverseTask r = (NominatimReverseTask) i.next();
				r.cancel();
			}
			
		}
	}		
	
	/**
	 * Accepts either a single JSON object, such as a reverse lookup returns, or an array, such as
	 * a search returns. An object gives a one-element list, and an array gives one Address per
	 * element, skipping elements that fail to read, so an empty array gives an empty list. A body
	 * that is neither throws a ServiceError, which the callers catch.
	 */
	static List parseRoutesResponse(String res) {
		List list = new ArrayList();
		
		Object r = null;
		try {
			r = new JSONObject(res);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
			try {
				r = new JSONArray(res);				
			} catch (JSONException e2) {
				Log.e("JSON Parser", "Error parsing data " + e2.toString());
				throw new ServiceError("Geo", 4, "illegal argument from request");
			}
		}
		
		if (r instanceof JSONObject) {
			Address address = AddressParser.parseAddress((JSONObject) r); 
			list.add(address);
		} else if (r instanceof JSONArray) {
			JSONArray rj = (JSONArray) r;
			for (int i = 0; i < rj.length(); i++) {
				try {
					Address address = AddressParser.parseAddress((JSONObject) rj.get(i));
					list.add(address);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}				
		}

		return list;
	}
	
	/**
	 * Returns a list holding exactly one Route, or throws a ServiceError; it never returns null or
	 * an empty list. A body that is not a JSON object, or that RouteJsonParser cannot read, ends
	 * in the same empty-tracks error.
	 */
	static List parseRoutes(String json) {
		List list = new ArrayList();
		
		JSONObject rj = null;
		ServiceError exc = null;
		
		try {
			rj = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d("TAG3", "getRoutesFromJSON() json = " + json + " exception = " + e.getMessage());
		}

		if (rj != null) {
			try {
				Route r = RouteJsonParser.parseRoute(rj);
				list.add(r);
			} catch (Exception e) {
				e.printStackTrace();
				exc = new ServiceError("Geo", 4, "empty tracks");
			}				
		} 	
		else {
			exc = new ServiceError("Geo", 4, "empty tracks");
		}
		
		if (exc != null) {
			throw exc;
		}
		
		return list;
	}
}
