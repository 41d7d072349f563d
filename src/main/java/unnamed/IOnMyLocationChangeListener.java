/*
 * Binder callback for the device's own location, delivered as a Location or as a wrapped object.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOnMyLocationChangeListener extends IInterface {
   void onMyLocationChanged(Location location) throws RemoteException;

   void onMyLocationChanged(WrappedObject wrappedLocation) throws RemoteException;
}
