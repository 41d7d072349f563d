/*
 * Receives the remote map-ready callback and passes it to a local MapReadyCallback as a new
 * MapDelegate built around the remote map. DeferredMapFragment creates one per queued callback.
 */
package unnamed;

final class MapReadyForwarder extends OnMapReadyCallbackStub
{
    final MapFragmentDelegate fragment;
    final MapReadyCallback callback;
    
    MapReadyForwarder(final MapFragmentDelegate fragment, final MapReadyCallback callback) {
        super();
        this.fragment = fragment;
        this.callback = callback;
    }
    
    @Override
    public final void onMapReady(final GoogleMapRemote map) {
        // the wrapper is created and handed to the callback
        this.callback.onMapReady(new MapDelegate(map));
    }
}
