// Stand-in for the Google Play services maps class of this name (not served); keeps the field names the app's code reads.
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import unnamed.LatLngParcelCreator;

/**
 * A geographic point in degrees: b latitude, c longitude.
 */
public final class LatLng implements SafeParcelable {

	public static final LatLngParcelCreator CREATOR = new LatLngParcelCreator();

	public final double b;
	public final double c;

	public LatLng(double latitude, double longitude) {
		this.b = Math.max(-90.0, Math.min(90.0, latitude));
		// longitude is wrapped into [-180, 180)
		this.c = (longitude >= -180.0 && longitude < 180.0) ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		LatLngParcelCreator.write(this, parcel);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LatLng && ((LatLng) o).b == b && ((LatLng) o).c == c;
	}

	@Override
	public int hashCode() {
		return Double.valueOf(b).hashCode() * 31 + Double.valueOf(c).hashCode();
	}

	@Override
	public String toString() {
		return "lat/lng: (" + b + "," + c + ")";
	}
}
