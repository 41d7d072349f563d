/*
 * Appends every route handed to onRoutes onto the shared model's route list, then passes the model
 * and the unchanged error to the stored ModelCallback.
 */
package unnamed;

import java.util.List;

public final class AddRoutesCallback implements RoutesCallback {
	final NavigationModel model;
    final ModelCallback callback;


	public AddRoutesCallback(NavigationModel model, ModelCallback callback)
    {
        super();
		this.model = model;
        this.callback = callback;
    }

	@Override
	public void onRoutes(List routes, ServiceError error) {
		for (Route route : ((List<Route>) routes))
        {
			model.routes.add(route);
        }
		this.callback.onResult(model, error);
	}

}
