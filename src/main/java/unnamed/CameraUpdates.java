/*
 * Static entry points that build camera updates through one shared remote factory and wrap each
 * returned handle in a CameraUpdateHandle. The factory lives in the static delegate field, which
 * MapsInitializer.initialize fills. Every method reads it through getDelegate, so none can work
 * before that call has run. Each RemoteException from the factory is rethrown as the unchecked
 * RemoteCallException, so callers handle no checked exceptions.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdates
{
    /**
     * Written by MapsInitializer.initialize, which replaces it each time it obtains a creator. It
     * is read again by getDelegate on every update request.
     */
    static CameraUpdateFactoryRemote delegate;
    
    public static CameraUpdateHandle newCameraPosition(final CameraPosition cameraPosition) {
        try {
            return new CameraUpdateHandle(getDelegate().newCameraPosition(cameraPosition));
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    public static CameraUpdateHandle newLatLng(final LatLng latLng) {
        try {
            return new CameraUpdateHandle(getDelegate().newLatLng(latLng));
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    public static CameraUpdateHandle newLatLngZoom(final LatLng latLng, final float zoom) {
        try {
            return new CameraUpdateHandle(getDelegate().newLatLngZoom(latLng, zoom));
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    // the padding argument is forwarded to the delegate
    public static CameraUpdateHandle newLatLngBounds(final LatLngBounds latLngBounds, final int padding) {
        try {
            return new CameraUpdateHandle(getDelegate().newLatLngBounds(latLngBounds, padding));
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    // the padding argument is forwarded to the delegate
    public static CameraUpdateHandle newLatLngBoundsWithSize(final LatLngBounds latLngBounds, final int width, final int height, final int padding) {
        try {
            return new CameraUpdateHandle(getDelegate().newLatLngBoundsWithSize(latLngBounds, width, height, padding));
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    /**
     * The message handed to Checks.notNull covers the case where MapsInitializer.initialize has
     * not yet stored a factory.
     */
    private static CameraUpdateFactoryRemote getDelegate() {
        return (CameraUpdateFactoryRemote) Checks.notNull(CameraUpdates.delegate, "CameraUpdateFactory is not initialized");
    }
}
