// Stand-in for Google Play services client code (not served): supplies info window views to the remote map.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Gives the remote map a marker's info window (wrapped View), or null for the default one.
 */
public interface InfoWindowAdapterRemote extends IInterface {

	WrappedObject getInfoWindow(MarkerRemote marker) throws RemoteException;

	WrappedObject getInfoContents(MarkerRemote marker) throws RemoteException;
}
