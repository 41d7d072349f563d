/*
 * Holds the state of a navigation search: found routes, a cache of routes keyed by uuid, start,
 * finish and transit locations, addresses, and the provider used for lookups. It notifies
 * java.util.Observable observers when a location changes. Each location setter compares with
 * GeoUtils.isSameLocation and, only when they differ, stores the value, calls setChanged and
 * notifies with a property key string; notifyObservers does nothing without the setChanged call.
 * reset empties routes and cache and clears start and finish but leaves the transit location and
 * addresses as they are.
 */
package unnamed;

import android.location.Location;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public final class NavigationModel extends Observable
{
	public List<Route> routes;
    /**
     * Keys are Route.uuid strings; CachedRouteCallback fills it.
     */
    public Map routeCache;
    public Location startLocation;
    public Location finishLocation;
    public Location transitLocation;
    public Address startAddress;
    public Address finishAddress;
	/**
	 * Must be set before findRoute is called.
	 */
	public MapService routeProvider;

	public NavigationModel()
	{
		super();

        this.routes = new ArrayList();
        this.routeCache = new HashMap();
        this.startAddress = new Address();
        this.finishAddress = new Address();
	}

	public void setStartLocation(Location startLocation)
	{
		if (!GeoUtils.isSameLocation(this.startLocation, startLocation))
        {
            this.startLocation = startLocation;

			// setChanged has to come first, otherwise observers are not notified.
			setChanged();
			notifyObservers("StartLocationPropertyKey");
        }
	}

	public void setFinishLocation(Location finishLocation)
	{
		if (!GeoUtils.isSameLocation(this.finishLocation, finishLocation))
        {
            this.finishLocation = finishLocation;

			setChanged();
			notifyObservers("FinishLocationPropertyKey");
        }
	}

    public void setTransitLocation(Location transitLocation)
    {
    	if (!GeoUtils.isSameLocation(this.transitLocation, transitLocation))
        {
            this.transitLocation = transitLocation;

			setChanged();
			notifyObservers("TransiteLocationPropertyKey");
        }
    }

	/**
	 * Returns null when no route with that uuid has been cached.
	 */
	public Route findCachedRoute(Route route)
	{
		String kk = route.uuid;
		Route cachedRoute = (Route) this.routeCache.get(kk);
		return cachedRoute;
	}

	/**
	 * Delegates to the provider's reverse geocode of the location; the result arrives on the
	 * callback.
	 */
	public void findRoute(Location startLocation, final AddressResultListener callback)
	{
		this.routeProvider.onLocation(startLocation, callback);
	}

	public void clearRoutes()
	{
		this.routes.clear();
	}

    public void reset()
    {
        clearRoutes();
        setStartLocation(null);
        setFinishLocation(null);
        this.routeCache.clear();
    }

	
}
