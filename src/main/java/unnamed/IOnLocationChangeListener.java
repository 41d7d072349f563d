/*
 * Binder callback for location updates, delivered either as a Location or as a wrapped object.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOnLocationChangeListener extends IInterface {
   void onLocationChanged(Location location) throws RemoteException;

   void onLocationChanged(WrappedObject wrappedLocation) throws RemoteException;
}
