// Stand-in for Google Play services client code (not served): a marker on the map.
package unnamed;

import android.os.RemoteException;

/**
 * A marker; RemoteException is rethrown as RemoteCallException.
 */
public final class MarkerHandle {

	public final MarkerRemote remote;

	public MarkerHandle(MarkerRemote remote) {
		this.remote = (MarkerRemote) Checks.notNull(remote);
	}

	public String getId() {
		try {
			return remote.getId();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	public void remove() {
		try {
			remote.remove();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MarkerHandle && getId().equals(((MarkerHandle) o).getId());
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}
}
