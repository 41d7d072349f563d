// Stand-in for the Google Play services interface of this name (not served).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/**
 * A Parcelable written in the field-tagged block format of unnamed.ParcelWriter.
 */
public interface SafeParcelable extends Parcelable {
}
