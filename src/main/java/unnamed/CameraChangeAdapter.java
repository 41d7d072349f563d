/*
 * Adapts the remote camera-change stub to a local CameraChangeListener by passing each
 * CameraPosition it receives straight on to that listener.
 */
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraChangeAdapter extends OnCameraChangeListenerStub
{
    final MapDelegate map;
    final CameraChangeListener listener;
    
    public CameraChangeAdapter(final MapDelegate map, final CameraChangeListener listener) {
        super();
        this.map = map;
        this.listener = listener;
    }
    
    @Override
    public final void onCameraChange(final CameraPosition cameraPosition) {
        this.listener.onCameraChange(cameraPosition);
    }
}
