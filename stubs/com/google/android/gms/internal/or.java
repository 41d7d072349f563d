// Stand-in for the Google Play services internal record of this name (not served); its parcel format is the app's unnamed.BundleRecordCreator.
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import unnamed.BundleRecordCreator;

/**
 * A record written by BundleRecordCreator.
 */
public final class or implements SafeParcelable {

	public static final BundleRecordCreator CREATOR = new BundleRecordCreator();

	public final int a;
	public final long b;
	public final String c;
	public final byte[] d;
	public final android.os.Bundle e;

	public or(int a, long b, String c, byte[] d, android.os.Bundle e) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		BundleRecordCreator.writeToParcel(this, parcel);
	}
}
