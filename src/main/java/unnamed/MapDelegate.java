/*
 * Wraps a remote map object and exposes its camera, marker, polyline, projection and settings
 * calls as local methods. Each call converts RemoteException into the unchecked
 * RemoteCallException. Remote results are returned inside local handle types.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public final class MapDelegate
{
    public final GoogleMapRemote remote;
    /**
     * Filled on the first getUiSettings call and reused afterwards.
     */
    private MapUiSettings uiSettings;
    
    /**
     * Both camera methods send only update.wrapper, so one CameraUpdateHandle from CameraUpdates
     * can be passed to either.
     */
    public final void moveCamera(final CameraUpdateHandle update) {
        try {
            this.remote.moveCamera(update.wrapper);
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    public final void animateCamera(final CameraUpdateHandle update) {
        try {
            this.remote.animateCamera(update.wrapper);
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    public MapDelegate(final GoogleMapRemote delegate) {
        super();
        this.remote = (GoogleMapRemote)Checks.notNull(delegate);
    }
    
    public final MarkerHandle addMarker(final MarkerOptions markerOptions) {
        try {
            final MarkerRemote marker = this.remote.addMarker(markerOptions);
            // A null marker from the remote side comes back as null rather than as a handle
            // wrapping null.
            return (marker != null) ? new MarkerHandle(marker) : null;
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    public final PolylineHandle addPolyline(final PolylineOptions polylineOptions) {
        try {
            // Unlike addMarker, the result is wrapped without a null check.
            return new PolylineHandle(remote.addPolyline(polylineOptions));
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    public final CameraPosition getCameraPosition() {
        try {
            return this.remote.getCameraPosition();
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }

    public final int getMaxZoomLevel() {
        try {
            return this.remote.getMaxZoomLevel();
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    public final int getMapType() {
        try {
            return this.remote.getMapType();
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    public final MapUiSettings getUiSettings() {
        try {
            // Only the first call asks the remote for settings. Later calls return the cached
            // object without a remote call, so RemoteException can arise only on that first call.
            if (this.uiSettings == null) {
                this.uiSettings = new MapUiSettings(this.remote.getUiSettings());
            }
            return this.uiSettings;
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    public final MapProjection getProjection() {
        try {
            // A new MapProjection is built on every call, each from a fresh remote projection.
            return new MapProjection(this.remote.getProjection());
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
}
