/*
 * Wraps a remote projection for local callers. getVisibleRegion queries the remote side on every
 * call and rethrows RemoteException as RemoteCallException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

public final class MapProjection
{
    private final ProjectionRemote delegate;
    
    MapProjection(final ProjectionRemote delegate) {
        super();
        this.delegate = delegate;
    }
    
    public final VisibleRegion getVisibleRegion() {
        try {
            return this.delegate.getVisibleRegion();
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
}
