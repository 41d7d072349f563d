// Stand-in for Google Play services client code (not served): a camera update made by CameraUpdates.
package unnamed;

/**
 * A camera update; wrapper is what the remote factory returned.
 */
public final class CameraUpdateHandle {

	public final WrappedObject wrapper;

	public CameraUpdateHandle(WrappedObject wrapper) {
		this.wrapper = (WrappedObject) Checks.notNull(wrapper);
	}
}
