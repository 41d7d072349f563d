/*
 * Binder callback that receives the LatLng where the map was long-pressed.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface IOnMapLongClickListener extends IInterface {
   void onMapLongClick(LatLng point) throws RemoteException;
}
