/*
 * Receives the LatLng of a long click on the map.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public interface MapLongClickListener
{
    void onMapLongClick(final LatLng latLng);
}
