// Stand-in for Google Play services client code (not served): the resume step of a MapLifecycle.
package unnamed;

/**
 * Calls onResume on the view lifecycle.
 */
public final class ResumeCallback implements LifecycleEvent {

	private final MapLifecycle lifecycle;

	public ResumeCallback(MapLifecycle lifecycle) {
		this.lifecycle = lifecycle;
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
