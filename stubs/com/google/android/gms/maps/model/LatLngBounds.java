// Stand-in for the Google Play services maps class of this name (not served); keeps the field names the app's code reads.
package com.google.android.gms.maps.model;

/**
 * A latitude/longitude rectangle: b southwest, c northeast.
 */
public final class LatLngBounds {

	public final LatLng b;
	public final LatLng c;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		if (northeast.b < southwest.b) {
			throw new IllegalArgumentException("southern latitude exceeds northern latitude");
		}
		this.b = southwest;
		this.c = northeast;
	}

	public boolean contains(LatLng point) {
		boolean lon = b.c <= c.c ? (b.c <= point.c && point.c <= c.c) : (b.c <= point.c || point.c <= c.c);
		return b.b <= point.b && point.b <= c.b && lon;
	}

	@Override
	public String toString() {
		return "LatLngBounds{southwest=" + b + ", northeast=" + c + "}";
	}
}
