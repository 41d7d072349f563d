// Stand-in for Google Play services client code (not served): defers lifecycle steps until the view exists.
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Runs lifecycle steps on the view lifecycle; before it exists they wait in pendingOperations and
 * createDelegate is asked to make it.
 */
public abstract class MapLifecycle {

	public MapViewLifecycle lifecycleDelegate;
	public LinkedList pendingOperations = new LinkedList();

	private final DelegateCreatedListener createdListener = new DelegateCreatedListener() {
		@Override
		public void onDelegateCreated(MapViewLifecycle delegate) {
			lifecycleDelegate = delegate;
			Iterator iterator = pendingOperations.iterator();
			while (iterator.hasNext()) {
				((LifecycleEvent) iterator.next()).run(lifecycleDelegate);
			}
			pendingOperations.clear();
		}
	};

	protected abstract void createDelegate(DelegateCreatedListener listener);

	public void startOperation(Bundle state, LifecycleEvent operation) {
		if (lifecycleDelegate != null) {
			operation.run(lifecycleDelegate);
			return;
		}
		pendingOperations.add(operation);
		createDelegate(createdListener);
	}
}
