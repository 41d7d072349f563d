// Stand-in for the Google Play services remote map view (not served): one StandInMapSurface and its StandInGoogleMap.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

/**
 * The view side of a local map. The options' camera and map type are applied at onCreate.
 */
final class StandInMapView implements MapViewRemote {

	private final StandInMapSurface surface;
	private final StandInGoogleMap map;
	private final GoogleMapOptions options;
	boolean resumed;

	StandInMapView(Context context, GoogleMapOptions options) {
		this.options = options;
		this.surface = new StandInMapSurface(context);
		this.map = new StandInGoogleMap(surface);
		surface.setMap(map);
	}

	@Override
	public void onCreate(Bundle savedState) {
		if (options != null) {
			if (options.e != null) {
				map.camera = options.e;
			}
			if (options.d != -1) {
				map.setMapType(options.d);
			}
			if (options.g != null) {
				map.compassEnabled = options.g;
			}
		}
	}

	@Override
	public void onResume() {
		resumed = true;
	}

	@Override
	public void onPause() {
		resumed = false;
	}

	@Override
	public WrappedObject getView() {
		return ObjectWrappers.wrap(surface);
	}

	@Override
	public void getMapAsync(final IOnMapReadyCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					callback.onMapReady(map);
				} catch (RemoteException e) {
					throw new RemoteCallException(e);
				}
			}
		});
	}

	@Override
	public GoogleMapRemote getMap() {
		return map;
	}

	@Override
	public IBinder asBinder() {
		return null;
	}
}
