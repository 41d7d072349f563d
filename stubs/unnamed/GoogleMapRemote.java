// Stand-in for Google Play services client code (not served): the remote map (served here by StandInGoogleMap).
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * The remote map. Map types: 0 none, 1 normal, 2 satellite, 3 terrain, 4 hybrid.
 */
public interface GoogleMapRemote extends IInterface {

	void moveCamera(WrappedObject update) throws RemoteException;

	void animateCamera(WrappedObject update) throws RemoteException;

	void animateCameraWithDuration(WrappedObject update, int durationMs, CancelableCallbackRemote callback) throws RemoteException;

	MarkerRemote addMarker(MarkerOptions options) throws RemoteException;

	PolylineRemote addPolyline(PolylineOptions options) throws RemoteException;

	CameraPosition getCameraPosition() throws RemoteException;

	int getMaxZoomLevel() throws RemoteException;

	UiSettingsRemote getUiSettings() throws RemoteException;

	ProjectionRemote getProjection() throws RemoteException;

	int getMapType() throws RemoteException;

	void setMapType(int type) throws RemoteException;

	void clear() throws RemoteException;

	void setOnMarkerClickListener(IOnMarkerClickListener listener) throws RemoteException;

	void setOnInfoWindowClickListener(IOnInfoWindowClickListener listener) throws RemoteException;

	void setOnCameraChangeListener(IOnCameraChangeListener listener) throws RemoteException;

	void setOnMapLongClickListener(IOnMapLongClickListener listener) throws RemoteException;

	void setInfoWindowAdapter(InfoWindowAdapterRemote adapter) throws RemoteException;
}
