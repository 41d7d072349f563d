/*
 * Serves info-window views to the remote map. For each request it wraps the marker in a new
 * MarkerHandle and asks the InfoWindowProvider for a View. It then wraps that View with
 * ObjectWrappers so it can cross the remote interface as a WrappedObject.
 */
package unnamed;

public final class InfoWindowViewAdapter extends InfoWindowAdapterStub
{
    final MapDelegate map;
    final InfoWindowProvider adapter;
    
    public InfoWindowViewAdapter(final MapDelegate map, final InfoWindowProvider adapter) {
        super();
        this.map = map;
        this.adapter = adapter;
    }
    
    @Override
    public final WrappedObject getInfoWindow(final MarkerRemote marker) {
        return ObjectWrappers.wrap(this.adapter.getInfoWindow(new MarkerHandle(marker)));
    }
    
    @Override
    public final WrappedObject getInfoContents(final MarkerRemote marker) {
        return ObjectWrappers.wrap(this.adapter.getInfoContents(new MarkerHandle(marker)));
    }
}
