// Stand-in for Google Play services client code (not served): the create step of a MapLifecycle.
package unnamed;

import android.os.Bundle;

/**
 * Calls onCreate(state) on the view lifecycle.
 */
public final class CreateCallback implements LifecycleEvent {

	private final Bundle state;

	public CreateCallback(MapLifecycle lifecycle, Bundle state) {
		this.state = state;
	}

	@Override
	public int getState() {
		return 1;
	}

	@Override
	public void run(MapViewLifecycle delegate) {
		delegate.onCreate(state);
	}
}
