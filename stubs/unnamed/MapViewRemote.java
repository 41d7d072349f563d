// Stand-in for Google Play services client code (not served): the remote map view.
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The remote side of a map view: its lifecycle, its View (wrapped) and its map.
 */
public interface MapViewRemote extends IInterface {

	void onCreate(Bundle savedState) throws RemoteException;

	void onResume() throws RemoteException;

	void onPause() throws RemoteException;

	WrappedObject getView() throws RemoteException;

	void getMapAsync(IOnMapReadyCallback callback) throws RemoteException;

	GoogleMapRemote getMap() throws RemoteException;
}
