/*
 * Binder callback called with the marker whose info window was clicked.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnInfoWindowClickListener extends IInterface {
   void onInfoWindowClick(MarkerRemote marker) throws RemoteException;
}
