/*
 * Street View counterpart of DeferredMapFragment. When createDelegate receives a listener and no
 * delegate exists yet, it builds a remote panorama view and passes a StreetViewFragmentDelegate to
 * the listener. It then asks that delegate for the panorama once per queued callback. A
 * ServicesUnavailableException leaves nothing created and the queue untouched, and a
 * RemoteException becomes a RemoteCallException.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

import java.util.ArrayList;
import java.util.List;

public final class DeferredStreetViewFragment extends MapLifecycle
{
    private final ViewGroup container;
    private final Context context;
    private final StreetViewPanoramaOptions options;
    protected DelegateCreatedListener delegate;
    /**
     * Raw list of StreetViewReadyCallback items, cleared after each has been handed to the
     * delegate.
     */
    private final List pendingCallbacks;
    
    public DeferredStreetViewFragment(final ViewGroup container, final Context context, final StreetViewPanoramaOptions options) {
        super();
        this.pendingCallbacks = new ArrayList();
        this.container = container;
        this.context = context;
        this.options = options;
    }
    
    @Override
    protected final void createDelegate(final DelegateCreatedListener listener) {
        this.delegate = listener;
        // Skipped when the listener is null or a delegate already exists, so at most one panorama
        // view is built per instance.
        if (this.delegate != null && this.lifecycleDelegate == null) {
            try {
            	// options is the value given to the constructor.
            	StreetViewPanoramaViewRemote panoramaView = MapsCreatorLoader.getCreator(this.context).createStreetViewPanoramaView(ObjectWrappers.wrap(this.context), options);
            	this.delegate.onDelegateCreated(new StreetViewFragmentDelegate(this.container, panoramaView));
                // lifecycleDelegate is read just after onDelegateCreated, so the listener must
                // have stored the new delegate by then.
                for (final StreetViewReadyCallback callback : (List<StreetViewReadyCallback>) this.pendingCallbacks) {
                    ((StreetViewFragmentDelegate)this.lifecycleDelegate).getStreetViewPanoramaAsync(callback);
                }
                this.pendingCallbacks.clear();
            }
            catch (RemoteException ex) {
                throw new RemoteCallException(ex);
            }
            catch (ServicesUnavailableException ex) {}
        }
    }
}
