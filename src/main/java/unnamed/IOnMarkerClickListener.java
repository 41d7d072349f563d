/*
 * Binder marker-click callback whose boolean result goes back to the caller.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnMarkerClickListener extends IInterface {
   boolean onMarkerClick(MarkerRemote marker) throws RemoteException;
}
