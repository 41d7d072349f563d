/*
 * Binder callback for the my-location button, whose boolean result goes back to the caller.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnMyLocationButtonClickListener extends IInterface {
   boolean onMyLocationButtonClick() throws RemoteException;
}
