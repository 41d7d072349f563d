/*
 * Binder callback that receives the new CameraPosition each time the map camera changes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public interface IOnCameraChangeListener extends IInterface {
   void onCameraChange(CameraPosition position) throws RemoteException;
}
