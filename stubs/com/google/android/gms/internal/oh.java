// Stand-in for the Google Play services internal record of this name (not served); its parcel format is the app's unnamed.StringRecordCreator.
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import unnamed.StringRecordCreator;

/**
 * A record written by StringRecordCreator.
 */
public final class oh implements SafeParcelable {

	public static final StringRecordCreator CREATOR = new StringRecordCreator();

	public final int b;
	public final String c;
	public final String d;
	public final String e;
	public final String f;

	public oh(int b, String c, String d, String e, String f) {
		this.b = b;
		this.c = c;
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
		StringRecordCreator.writeToParcel(this, parcel);
	}
}
