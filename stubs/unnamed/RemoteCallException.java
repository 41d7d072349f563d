// Stand-in for Google Play services client code (not served): a remote call failed (unchecked).
package unnamed;

import android.os.RemoteException;

/**
 * A RemoteException rethrown unchecked.
 */
public final class RemoteCallException extends RuntimeException {

	public RemoteCallException(RemoteException cause) {
		super(cause);
	}
}
