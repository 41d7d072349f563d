// Stand-in for the Google Play services maps class of this name (not served); keeps the field names the app's code reads.
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import unnamed.CameraPositionParcelCreator;

/**
 * A camera: b target, c zoom, d tilt, e bearing.
 */
public final class CameraPosition implements SafeParcelable {

	public static final CameraPositionParcelCreator CREATOR = new CameraPositionParcelCreator();

	public final LatLng b;
	public final float c;
	public final float d;
	public final float e;

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		if (target == null) {
			throw new NullPointerException("null camera target");
		}
		this.b = target;
		this.c = zoom;
		this.d = tilt;
		// bearing is kept in [0, 360)
		this.e = ((bearing % 360f) + 360f) % 360f;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		CameraPositionParcelCreator.write(this, parcel, flags);
	}

	@Override
	public String toString() {
		return "CameraPosition{target=" + b + ", zoom=" + c + ", tilt=" + d + ", bearing=" + e + "}";
	}
}
