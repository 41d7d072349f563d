// Stand-in for Google Play services client code (not served): the remote map's projection.
package unnamed;

import android.graphics.Point;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Converts between screen points and map positions for the current camera.
 */
public interface ProjectionRemote extends IInterface {

	VisibleRegion getVisibleRegion() throws RemoteException;

	Point toScreenLocation(LatLng position) throws RemoteException;

	LatLng fromScreenLocation(Point point) throws RemoteException;
}
