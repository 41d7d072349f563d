/*
 * Bridges the remote long-click stub to a local MapLongClickListener, passing the clicked LatLng
 * through unchanged.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class MapLongClickAdapter extends OnMapLongClickListenerStub
{
    final MapDelegate map;
    final MapLongClickListener listener;
    
    public MapLongClickAdapter(final MapDelegate map, final MapLongClickListener listener) {
        super();
        this.map = map;
        this.listener = listener;
    }
    
    @Override
    public final void onMapLongClick(final LatLng latLng) {
        this.listener.onMapLongClick(latLng);
    }
}
