// Stand-in for Google Play services client code (not served): reader of its field-tagged parcel blocks (see ParcelWriter).
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the blocks ParcelWriter writes. Each read leaves the parcel at the end of its field.
 */
public final class ParcelReader {

	private ParcelReader() {
	}

	private static int getSize(Parcel parcel, int header) {
		return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) & 0xFFFF : parcel.readInt();
	}

	/** Reads an object header and returns the position where the object's data ends. */
	public static int readHeader(Parcel parcel) {
		int header = parcel.readInt();
		int size = getSize(parcel, header);
		int start = parcel.dataPosition();
		if ((header & 0xFFFF) != 20293) {
			throw new OverreadException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
		}
		int end = start + size;
		if (end < start || end > parcel.dataSize()) {
			throw new OverreadException("Size read is invalid start=" + start + " end=" + end, parcel);
		}
		return end;
	}

	public static void skipField(Parcel parcel, int header) {
		int size = getSize(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	private static void checkSize(Parcel parcel, int header, int expected) {
		int size = getSize(parcel, header);
		if (size != expected) {
			throw new OverreadException("Expected size " + expected + " got " + size, parcel);
		}
	}

	public static int readInt(Parcel parcel, int header) {
		checkSize(parcel, header, 4);
		return parcel.readInt();
	}

	public static long readLong(Parcel parcel, int header) {
		checkSize(parcel, header, 8);
		return parcel.readLong();
	}

	public static boolean readBoolean(Parcel parcel, int header) {
		checkSize(parcel, header, 4);
		return parcel.readInt() != 0;
	}

	public static byte readByte(Parcel parcel, int header) {
		checkSize(parcel, header, 4);
		return (byte) parcel.readInt();
	}

	public static Integer readIntegerObject(Parcel parcel, int header) {
		int size = getSize(parcel, header);
		if (size == 0) {
			return null;
		}
		if (size != 4) {
			throw new OverreadException("Expected size 4 got " + size, parcel);
		}
		return parcel.readInt();
	}

	public static String readString(Parcel parcel, int header) {
		int size = getSize(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		String value = parcel.readString();
		parcel.setDataPosition(start + size);
		return value;
	}

	public static byte[] readByteArray(Parcel parcel, int header) {
		int size = getSize(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		byte[] value = parcel.createByteArray();
		parcel.setDataPosition(start + size);
		return value;
	}

	public static Bundle readBundle(Parcel parcel, int header) {
		int size = getSize(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		Bundle value = parcel.readBundle();
		parcel.setDataPosition(start + size);
		return value;
	}

	public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
		int size = getSize(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		Parcelable value = (Parcelable) creator.createFromParcel(parcel);
		parcel.setDataPosition(start + size);
		return value;
	}

	public static ArrayList readTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
		int size = getSize(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		ArrayList value = parcel.createTypedArrayList(creator);
		parcel.setDataPosition(start + size);
		return value;
	}
}
