// Stand-in for the Google Play services maps view (not served): its map comes from the local renderer stand-in (unnamed.StandInMapsCreator).
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.DeferredMapFragment;
import unnamed.MapDelegate;
import unnamed.MapFragmentDelegate;

/**
 * A view that holds a map. Its lifecycle helper (a) creates the map view once onCreate is started on it.
 */
public class MapView extends FrameLayout {

	public final DeferredMapFragment a;
	private MapDelegate map;

	public MapView(Context context, GoogleMapOptions options) {
		super(context);
		this.a = new DeferredMapFragment(this, context, options);
	}

	/**
	 * The map, or null while no map view has been created.
	 */
	public final MapDelegate a() {
		if (map != null) {
			return map;
		}
		a.initialize();
		if (a.lifecycleDelegate == null) {
			return null;
		}
		try {
			map = new MapDelegate(((MapFragmentDelegate) a.lifecycleDelegate).delegate.getMap());
		} catch (android.os.RemoteException e) {
			throw new unnamed.RemoteCallException(e);
		}
		return map;
	}
}
