/*
 * Implemented by activities that expose a LockOverlay, which BasePageFragment.getNavigator
 * forwards to.
 */
package unnamed;

public abstract interface NavigationHost {
	public abstract LockOverlay getNavigator();
}
