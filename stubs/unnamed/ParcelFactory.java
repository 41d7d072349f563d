// Stand-in for Google Play services client code (not served): a creator that is given the class loader.
package unnamed;

import android.os.Parcel;

/**
 * Makes objects from a parcel; ParcelCreatorAdapter(2) expose it as a Parcelable creator.
 */
public interface ParcelFactory {

	Object createFromParcel(Parcel parcel, ClassLoader loader);

	Object[] newArray(int size);
}
