// Stand-in for the Google Play services maps class of this name (not served); the app's Street View code is never reached.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * A Street View camera: b zoom, c tilt, d bearing.
 */
public final class StreetViewPanoramaCamera implements SafeParcelable {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public Object createFromParcel(Parcel parcel) {
			return new StreetViewPanoramaCamera(parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
		}

		@Override
		public Object[] newArray(int size) {
			return new StreetViewPanoramaCamera[size];
		}
	};

	public final float b;
	public final float c;
	public final float d;

	public StreetViewPanoramaCamera(float zoom, float tilt, float bearing) {
		this.b = zoom;
		this.c = tilt;
		this.d = bearing;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeFloat(b);
		parcel.writeFloat(c);
		parcel.writeFloat(d);
	}
}
