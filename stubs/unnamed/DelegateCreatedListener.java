// Stand-in for Google Play services client code (not served): told when a MapLifecycle's view is created.
package unnamed;

/**
 * Receives the view lifecycle once it is created.
 */
public interface DelegateCreatedListener {

	void onDelegateCreated(MapViewLifecycle delegate);
}
