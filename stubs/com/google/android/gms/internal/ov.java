// Stand-in for the Google Play services internal record of this name (not served); its parcel format is the app's unnamed.ConfigRecordCreator.
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import unnamed.ConfigRecordCreator;

/**
 * A record written by ConfigRecordCreator.
 */
public final class ov implements SafeParcelable {

	public static final ConfigRecordCreator CREATOR = new ConfigRecordCreator();

	public final int a;
	public final String b;
	public final int c;
	public final int d;
	public final String e;
	public final String f;
	public final boolean g;
	public final String h;

	public ov(int a, String b, int c, int d, String e, String f, boolean g, String h) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
		this.h = h;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ConfigRecordCreator.writeToParcel(this, parcel);
	}
}
