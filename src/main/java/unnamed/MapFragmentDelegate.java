/*
 * Forwards resume, create and pause to a remote map view. On create, it takes the remote view's
 * Android View and makes it the only child of the given container. Each RemoteException becomes a
 * RemoteCallException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

public final class MapFragmentDelegate implements MapViewLifecycle
{
    private View view;
    /**
     * Public so DeferredMapFragment can call getMapAsync on it directly.
     */
    public final MapViewRemote delegate;
    private final ViewGroup container;
    
    public MapFragmentDelegate(final ViewGroup viewGroup, final MapViewRemote mapView) {
        super();
        this.delegate = (MapViewRemote)Checks.notNull(mapView);
        this.container = (ViewGroup)Checks.notNull(viewGroup);
    }
    
    @Override
    public final void onResume() {
        try {
            this.delegate.onResume();
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        try {
            this.delegate.onCreate(bundle);
            // The view is fetched only after the remote onCreate has run on the bundle.
            this.view = (View)ObjectWrappers.unwrap(this.delegate.getView());
            // Clearing the container first leaves the map view as its only child, even if onCreate
            // runs again.
            this.container.removeAllViews();
            this.container.addView(this.view);
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
    
    @Override
    public final void onPause() {
        try {
            this.delegate.onPause();
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
}
