package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnMarkerDragListener extends IInterface {
   void onMarkerDragStart(MarkerDelegate marker) throws RemoteException;

   void onMarkerDrag(MarkerDelegate marker) throws RemoteException;

   void onMarkerDragEnd(MarkerDelegate marker) throws RemoteException;
}
