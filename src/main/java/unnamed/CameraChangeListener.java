/*
 * Receives each camera position that CameraChangeAdapter forwards from the map.
 */
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraChangeListener
{
    void onCameraChange(final CameraPosition cameraPosition);
}
