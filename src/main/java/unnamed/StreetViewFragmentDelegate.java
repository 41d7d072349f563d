/*
 * Street View counterpart of MapFragmentDelegate. It forwards resume, create and pause to a remote
 * panorama view, and onCreate makes that view's Android View the container's only child.
 * getStreetViewPanoramaAsync registers a local callback through a StreetViewReadyForwarder. Each
 * RemoteException becomes a RemoteCallException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

public final class StreetViewFragmentDelegate implements MapViewLifecycle
{
    private View view;
    /**
     * Package-private, so only code in this package reaches the remote panorama view directly.
     */
    final StreetViewPanoramaViewRemote delegate;
    private final ViewGroup container;
    
    public StreetViewFragmentDelegate(final ViewGroup viewGroup, final StreetViewPanoramaViewRemote panoramaView) {
        super();
        this.delegate = (StreetViewPanoramaViewRemote)Checks.notNull(panoramaView);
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
            this.view = (View)ObjectWrappers.unwrap(this.delegate.getView());
            // Removing existing children first leaves the panorama view as the container's only
            // child.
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
    
    public final void getStreetViewPanoramaAsync(final StreetViewReadyCallback callback) {
        try {
            // Each request gets its own forwarder, which wraps whatever panorama the remote side
            // later delivers.
            this.delegate.getStreetViewPanoramaAsync(new StreetViewReadyForwarder(this, callback));
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
}
