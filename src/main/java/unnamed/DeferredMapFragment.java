/*
 * Defers creating a remote map view until a DelegateCreatedListener arrives. It then builds the
 * view through the maps creator, hands a MapFragmentDelegate to the listener and replays queued
 * map-ready callbacks against it. If the creator cannot be loaded, the
 * ServicesUnavailableException is swallowed: nothing is created and queued callbacks stay in the
 * list. A RemoteException while creating the view or requesting the map becomes a
 * RemoteCallException.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;
import java.util.List;

public final class DeferredMapFragment extends MapLifecycle
{
    private final ViewGroup container;
    private final Context context;
    private final GoogleMapOptions options;
    protected DelegateCreatedListener delegate;
    /**
     * Raw list of MapReadyCallback items waiting for the view, emptied once they have been
     * forwarded.
     */
    private final List pendingCallbacks;
    
    public DeferredMapFragment(final ViewGroup container, final Context context, final GoogleMapOptions options) {
        super();
        this.pendingCallbacks = new ArrayList();
        this.container = container;
        this.context = context;
        this.options = options;
    }
    
    @Override
    protected final void createDelegate(final DelegateCreatedListener listener) {
        this.delegate = listener;
        initialize();
    }
    
    public final void initialize() {
        // Returns until a listener exists, and again once a delegate is in place, so repeated
        // calls do not create a second view.
        if (this.delegate == null || this.lifecycleDelegate != null) {
            return;
        }
        try {
            final MapViewRemote mapView = MapsCreatorLoader.getCreator(this.context).createMapView(ObjectWrappers.wrap(this.context), this.options);
            this.delegate.onDelegateCreated(new MapFragmentDelegate(this.container, mapView));
            // The loop reads lifecycleDelegate right after onDelegateCreated, so it relies on the
            // listener having stored the new delegate there. Each callback gets its own
            // MapReadyForwarder.
            for (final MapReadyCallback callback : (List<MapReadyCallback>) this.pendingCallbacks) {
                final MapFragmentDelegate mapFragmentDelegate = (MapFragmentDelegate)this.lifecycleDelegate;
                try {
                    mapFragmentDelegate.delegate.getMapAsync(new MapReadyForwarder(mapFragmentDelegate, callback));
                }
                catch (RemoteException ex) {
                    throw new RemoteCallException(ex);
                }
            }
            this.pendingCallbacks.clear();
        }
        catch (RemoteException ex2) {
            throw new RemoteCallException(ex2);
        }
        catch (ServicesUnavailableException ex3) {}
    }
}
