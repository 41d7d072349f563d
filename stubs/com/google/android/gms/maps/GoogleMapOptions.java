// Stand-in for the Google Play services maps class of this name (not served); keeps the field names the app's code reads.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Options of a new map: a version, b z-order on top, c view lifecycle in fragment, d map type, e camera,
 * f zoom controls, g compass, h scroll, i zoom, j tilt, k rotate gestures, l lite mode, m map toolbar.
 * A null Boolean means "default".
 */
public final class GoogleMapOptions {

	public int a;
	public Boolean b;
	public Boolean c;
	public int d = -1;
	public CameraPosition e;
	public Boolean f;
	public Boolean g;
	public Boolean h;
	public Boolean i;
	public Boolean j;
	public Boolean k;
	public Boolean l;
	public Boolean m;

	public GoogleMapOptions() {
		this.a = 1;
	}

	public GoogleMapOptions(int version, byte zOrderOnTop, byte useViewLifecycle, int mapType, CameraPosition camera,
			byte zoomControls, byte compass, byte scroll, byte zoom, byte tilt, byte rotate, byte liteMode, byte toolbar) {
		this.a = version;
		this.b = fromByte(zOrderOnTop);
		this.c = fromByte(useViewLifecycle);
		this.d = mapType;
		this.e = camera;
		this.f = fromByte(zoomControls);
		this.g = fromByte(compass);
		this.h = fromByte(scroll);
		this.i = fromByte(zoom);
		this.j = fromByte(tilt);
		this.k = fromByte(rotate);
		this.l = fromByte(liteMode);
		this.m = fromByte(toolbar);
	}

	/** Sets z-order on top. */
	public GoogleMapOptions a(boolean zOrderOnTop) {
		this.b = zOrderOnTop;
		return this;
	}

	static Boolean fromByte(byte value) {
		return value == 1 ? Boolean.TRUE : value == 0 ? Boolean.FALSE : null;
	}
}
