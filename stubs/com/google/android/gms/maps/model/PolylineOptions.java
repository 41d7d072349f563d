// Stand-in for the Google Play services maps class of this name (not served); keeps the field names the app's code reads.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Polyline settings: b points (LatLng), c width in pixels, d ARGB color.
 */
public final class PolylineOptions {

	public final List b = new ArrayList();
	public float c = 10.0f;
	public int d = 0xff000000;

	public PolylineOptions() {
	}
}
