// Stand-in for Google Play services client code (not served): the remote factory of maps.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

/**
 * Makes the remote map pieces.
 */
public interface MapsCreator {

	CameraUpdateFactoryRemote createCameraUpdateFactory() throws RemoteException;

	BitmapDescriptorFactoryRemote createBitmapDescriptorFactory() throws RemoteException;

	MapViewRemote createMapView(WrappedObject context, GoogleMapOptions options) throws RemoteException;

	StreetViewPanoramaViewRemote createStreetViewPanoramaView(WrappedObject context, StreetViewPanoramaOptions options) throws RemoteException;
}
