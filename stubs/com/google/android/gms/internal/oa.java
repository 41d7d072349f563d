// Stand-in for the Google Play services internal record of this name (not served): an entry of oc's typed list.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * A list entry: a version, b text.
 */
public final class oa implements SafeParcelable {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public Object createFromParcel(Parcel parcel) {
			return new oa(parcel.readInt(), parcel.readString());
		}

		@Override
		public Object[] newArray(int size) {
			return new oa[size];
		}
	};

	public final int a;
	public final String b;

	public oa(int a, String b) {
		this.a = a;
		this.b = b;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(a);
		parcel.writeString(b);
	}
}
