// Stand-in for Google Play services client code (not served): the resume step of a MapLifecycle.
package unnamed;

/**
 * Calls onResume on the view lifecycle.
 */
public final class ResumeCallback implements LifecycleEvent {

	public ResumeCallback(MapLifecycle lifecycle) {
	}

	@Override
	public int getState() {
		return 5;
	}

	@Override
	public void run(MapViewLifecycle delegate) {
		delegate.onResume();
	}
}
