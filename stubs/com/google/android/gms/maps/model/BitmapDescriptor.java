// Stand-in for the Google Play services maps class of this name (not served).
package com.google.android.gms.maps.model;

import unnamed.WrappedObject;

/**
 * An image for a marker icon, as made by the bitmap descriptor factory.
 */
public final class BitmapDescriptor {

	public final WrappedObject a;

	public BitmapDescriptor(WrappedObject remote) {
		this.a = remote;
	}
}
