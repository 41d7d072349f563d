// Stand-in for Google Play services client code (not served): a polyline on the map.
package unnamed;

import android.os.RemoteException;

/**
 * A polyline; RemoteException is rethrown as RemoteCallException.
 */
public final class PolylineHandle {

	final PolylineRemote remote;

	public PolylineHandle(PolylineRemote remote) {
		this.remote = (PolylineRemote) Checks.notNull(remote);
	}

	public void remove() {
		try {
			remote.remove();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}
}
