// Stand-in for the Google Play services internal record of this name (not served); its parcel format is the app's unnamed.LatLngRecordCreator.
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import unnamed.LatLngRecordCreator;

/**
 * A record written by LatLngRecordCreator.
 */
public final class oc implements SafeParcelable {

	public static final LatLngRecordCreator CREATOR = new LatLngRecordCreator();

	public final int a;
	public final String b;
	public final com.google.android.gms.maps.model.LatLng c;
	public final String d;
	public final java.util.List e;
	public final String f;
	public final String g;

	public oc(int a, String b, com.google.android.gms.maps.model.LatLng c, String d, java.util.List e, String f, String g) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		LatLngRecordCreator.writeToParcel(this, parcel, flags);
	}
}
