// Stand-in for Google Play services client code (not served): thrown when a parcel block is read past its end.
package unnamed;

import android.os.Parcel;

/**
 * A parcel block was read past its end or holds a bad header.
 */
public class OverreadException extends RuntimeException {

	public OverreadException(String message, Parcel parcel) {
		super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
	}
}
