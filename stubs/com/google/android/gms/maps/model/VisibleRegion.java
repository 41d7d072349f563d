// Stand-in for the Google Play services maps class of this name (not served); keeps the field names the app's code reads.
package com.google.android.gms.maps.model;

/**
 * The four screen corners on the map: b nearLeft, c nearRight, d farLeft, e farRight; f the bounds holding them.
 */
public final class VisibleRegion {

	public final LatLng b;
	public final LatLng c;
	public final LatLng d;
	public final LatLng e;
	public final LatLngBounds f;

	public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds bounds) {
		this.b = nearLeft;
		this.c = nearRight;
		this.d = farLeft;
		this.e = farRight;
		this.f = bounds;
	}
}
