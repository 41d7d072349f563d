/*
 * Defines the common shape of map services. Callers drive routing, reverse geocoding and search
 * through these hooks, which do nothing here, so each subclass overrides the ones it supports.
 * Each instance owns its own ProcessGroup and results list; clearRoute empties the list and resets
 * the group, and release cancels the group.
 */
package unnamed;

import android.location.Location;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base class for service implementations.
 */
public abstract class MapService {

	public ProcessGroup controller;
	
	public List results;
	
	
	public MapService() {
		controller = new ProcessGroup();
		results = new ArrayList();
	}

	public void onRouteReady(Route result, ProcessProgressListener progressListener, RouteCallback2 resultListener) {
	}

	public void clearRoute(Address start, Address finish, Map googleMap, RoutesCallback resultListener) {
		results.clear();
		controller.reset();
	}

	public void onMapReady(Map googleMap, ProcessProgressListener progressListener, RouteCallback2 resultListener) {
	}

	public void onLocation(Location location, AddressResultListener resultListener) {
	}
	

	public void onQuery(String exp, ListResultListener resultListener) {
	}
	
	public void onQueryWithFlag(String exp, boolean isOffline, ListResultListener resultListener) {
	}

	public void release() {
		controller.cancel();
	}

	
}
