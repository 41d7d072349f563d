// Stand-in for the Google Play services maps class of this name (not served); the app's Street View code is never reached.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

/**
 * Options of a Street View panorama: a version, b camera, c panorama id, d position, e radius,
 * f..j user navigation, zoom, street names, panning, view lifecycle (null = default).
 */
public final class StreetViewPanoramaOptions {

	public int a;
	public StreetViewPanoramaCamera b;
	public String c;
	public LatLng d;
	public Integer e;
	public Boolean f;
	public Boolean g;
	public Boolean h;
	public Boolean i;
	public Boolean j;

	public StreetViewPanoramaOptions() {
		this.a = 1;
	}

	public StreetViewPanoramaOptions(int version, StreetViewPanoramaCamera camera, String panoramaId, LatLng position,
			Integer radius, byte navigation, byte zoom, byte streetNames, byte panning, byte viewLifecycle) {
		this.a = version;
		this.b = camera;
		this.c = panoramaId;
		this.d = position;
		this.e = radius;
		this.f = GoogleMapOptions.fromByte(navigation);
		this.g = GoogleMapOptions.fromByte(zoom);
		this.h = GoogleMapOptions.fromByte(streetNames);
		this.i = GoogleMapOptions.fromByte(panning);
		this.j = GoogleMapOptions.fromByte(viewLifecycle);
	}
}
