/*
 * Caches the route delivered to onRoute, even a null one, under the original route's uuid, then
 * reports the model and error to the ModelCallback.
 */
package unnamed;

public final class CachedRouteCallback implements RouteCallback2 {
	final NavigationModel model;
    final Route route;
    final ModelCallback callback;


	public CachedRouteCallback(NavigationModel model, Route route, ModelCallback callback)
    {
        super();
		this.model = model;
        this.route = route;
        this.callback = callback;
    }

	@Override
	public void onRoute(Route extendedRoute, ServiceError error) {
		model.routeCache.put(route.uuid, extendedRoute);
		this.callback.onResult(model, error);
	}

}
