// Stand-in for Google Play services client code (not served): a lifecycle step waiting for the view.
package unnamed;

/**
 * A lifecycle step; getState orders them (1 create, 5 resume).
 */
public interface LifecycleEvent {

	int getState();

	void run(MapViewLifecycle delegate);
}
