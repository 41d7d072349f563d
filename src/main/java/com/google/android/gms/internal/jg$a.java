/*
 * Record of a version code, label, item list, type and value that can be written into an Android
 * Parcel; writing is delegated to the static ParcelItemCreator.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelItemCreator;

public final class jg$a implements SafeParcelable {
  public static final ParcelItemCreator CREATOR = new ParcelItemCreator();
  // version code
  public final int a;
  // label
  public final String b;
  // items copied from the constructor's list
  public final List c = new ArrayList();
  // type
  public final int d;
  // value
  public final String e;

  public jg$a(int versionCode, String label, List items, int type, String value) {
    this.a = versionCode;
    this.b = label;
    // Copies the items into this object's own list, so later changes to the caller's list do not
    // show here.
    this.c.addAll(items);
    this.d = type;
    this.e = value;
  }

  public final void writeToParcel(Parcel parcel, int flags) {
    ParcelItemCreator.write(this, parcel);
  }

  public final int describeContents() {
    // Zero means the contents hold no file descriptors.
    return 0;
  }
}
