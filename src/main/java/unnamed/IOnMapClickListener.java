/*
 * Binder callback that receives the LatLng of a tap on the map.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface IOnMapClickListener extends IInterface {
   void onMapClick(LatLng point) throws RemoteException;
}
