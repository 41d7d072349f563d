// Stand-in for Google Play services client code (not served): the remote marker.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * A marker on the remote map.
 */
public interface MarkerRemote extends IInterface {

	void remove() throws RemoteException;

	String getId() throws RemoteException;

	void setPosition(LatLng position) throws RemoteException;

	LatLng getPosition() throws RemoteException;

	void setRotation(float rotation) throws RemoteException;
}
