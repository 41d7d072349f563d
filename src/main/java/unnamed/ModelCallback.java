/*
 * Receives the navigation model and any error once a model operation completes.
 */
package unnamed;

public interface ModelCallback
{
    void onResult(NavigationModel model, ServiceError error);
}
