// Stand-in for the Google Play services maps class of this name (not served); keeps the field names the app's code reads.
package com.google.android.gms.maps.model;

/**
 * Marker settings: b position, c title, d snippet, e icon, f/g anchor, h draggable, i visible, j flat, k rotation.
 */
public final class MarkerOptions {

	public LatLng b;
	public String c;
	public String d;
	public BitmapDescriptor e;
	public float f = 0.5f;
	public float g = 1.0f;
	public boolean h;
	public boolean i = true;
	public boolean j;
	public float k;

	public MarkerOptions() {
	}
}
