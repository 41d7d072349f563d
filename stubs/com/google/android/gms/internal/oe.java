// Stand-in for the Google Play services internal record of this name (not served); its parcel format is the app's unnamed.ValueEntryCreator.
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import unnamed.ValueEntryCreator;

/**
 * A record written by ValueEntryCreator.
 */
public final class oe implements SafeParcelable {

	public static final ValueEntryCreator CREATOR = new ValueEntryCreator();

	public final int d;
	public final String e;
	public final int f;

	public oe(int d, String e, int f) {
		this.d = d;
		this.e = e;
		this.f = f;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ValueEntryCreator.writeToParcel(this, parcel);
	}
}
