/*
 * Bridges the remote info-window click stub to a local InfoWindowClickListener. Each remote marker
 * is wrapped in a fresh MarkerHandle before it is passed on.
 */
package unnamed;

public final class InfoWindowClickAdapter extends OnInfoWindowClickListenerStub
{
    final MapDelegate map;
    final InfoWindowClickListener listener;
    
    public InfoWindowClickAdapter(final MapDelegate map, final InfoWindowClickListener listener) {
        super();
        this.map = map;
        this.listener = listener;
    }
    
    @Override
    public final void onInfoWindowClick(final MarkerRemote marker) {
        this.listener.onInfoWindowClick(new MarkerHandle(marker));
    }
}
