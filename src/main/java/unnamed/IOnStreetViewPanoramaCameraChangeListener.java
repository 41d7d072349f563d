/*
 * Binder callback that receives the new StreetViewPanoramaCamera each time the panorama camera
 * changes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public interface IOnStreetViewPanoramaCameraChangeListener extends IInterface {
   void onStreetViewPanoramaCameraChange(StreetViewPanoramaCamera camera) throws RemoteException;
}
