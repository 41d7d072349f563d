/*
 * Bridges the remote marker-click stub to a local MarkerClickListener. It wraps the marker in a
 * new MarkerHandle and returns the listener's boolean to the remote caller.
 */
package unnamed;

public final class MarkerClickAdapter extends OnMarkerClickListenerStub
{
    final MapDelegate map;
    final MarkerClickListener listener;
    
    public MarkerClickAdapter(final MapDelegate map, final MarkerClickListener listener) {
        super();
        this.map = map;
        this.listener = listener;
    }
    
    @Override
    public final boolean onMarkerClick(final MarkerRemote marker) {
        return this.listener.onMarkerClick(new MarkerHandle(marker));
    }
}
