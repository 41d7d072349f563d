/*
 * Binder callback for the three phases of dragging a marker: start, each movement, and end.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnMarkerDragListener extends IInterface {
   void onMarkerDragStart(MarkerRemote marker) throws RemoteException;

   void onMarkerDrag(MarkerRemote marker) throws RemoteException;

   void onMarkerDragEnd(MarkerRemote marker) throws RemoteException;
}
