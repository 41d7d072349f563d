/*
 * Binder interface for building camera updates inside the remote maps service. Each method returns
 * a WrappedObject handle instead of a local object, and any call can fail with RemoteException.
 * CameraUpdates is the local front for it: it wraps each handle in a CameraUpdateHandle and
 * rethrows the exception as RemoteCallException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface CameraUpdateFactoryRemote extends IInterface
{

    WrappedObject zoomIn() throws RemoteException;
    
    WrappedObject zoomTo(final float zoom) throws RemoteException;

    WrappedObject scrollBy(final float xPixel, final float yPixel) throws RemoteException;

    WrappedObject zoomAt(final float amount, final int focusX, final int focusY) throws RemoteException;

    WrappedObject newCameraPosition(final CameraPosition cameraPosition) throws RemoteException;

    WrappedObject newLatLng(final LatLng latLng) throws RemoteException;

    WrappedObject newLatLngZoom(final LatLng latLng, final float zoom) throws RemoteException;

    WrappedObject newLatLngBounds(final LatLngBounds bounds, final int padding) throws RemoteException;

    /**
     * Takes an explicit width and height in addition to the bounds and padding that
     * newLatLngBounds takes.
     */
    WrappedObject newLatLngBoundsWithSize(final LatLngBounds bounds, final int width, final int height, final int padding) throws RemoteException;

    WrappedObject zoomOut() throws RemoteException;

    WrappedObject zoomBy(final float amount) throws RemoteException;

}
