/*
 * Binder callback handed the remote map once it is ready.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnMapReadyCallback extends IInterface {
   void onMapReady(GoogleMapRemote map) throws RemoteException;
}
