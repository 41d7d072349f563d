// Stand-in for Google Play services client code (not served): the remote polyline.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A polyline on the remote map.
 */
public interface PolylineRemote extends IInterface {

	void remove() throws RemoteException;
}
