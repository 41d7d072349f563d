// Stand-in for Google Play services client code (not served): writer of its field-tagged parcel blocks.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes field-tagged blocks. A header int holds the field id in its low 16 bits and the size in the
 * high 16 bits, or 0xFFFF there and the size in the next int.
 */
public final class ParcelWriter {

	private ParcelWriter() {
	}

	private static void writeHeader(Parcel parcel, int id, int size) {
		if (size >= 0xFFFF) {
			parcel.writeInt(0xFFFF0000 | id);
			parcel.writeInt(size);
		} else {
			parcel.writeInt((size << 16) | id);
		}
	}

	/** Starts a block whose size is filled in later; returns the position its data starts at. */
	private static int beginVariable(Parcel parcel, int id) {
		parcel.writeInt(0xFFFF0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	private static void endVariable(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	public static int beginHeader(Parcel parcel, int id) {
		return beginVariable(parcel, id);
	}

	public static void endHeader(Parcel parcel, int start) {
		endVariable(parcel, start);
	}

	public static void writeInt(Parcel parcel, int id, int value) {
		writeHeader(parcel, id, 4);
		parcel.writeInt(value);
	}

	public static void writeLong(Parcel parcel, int id, long value) {
		writeHeader(parcel, id, 8);
		parcel.writeLong(value);
	}

	public static void writeBoolean(Parcel parcel, int id, boolean value) {
		writeHeader(parcel, id, 4);
		parcel.writeInt(value ? 1 : 0);
	}

	public static void writeByte(Parcel parcel, int id, byte value) {
		writeHeader(parcel, id, 4);
		parcel.writeInt(value);
	}

	private static boolean writeNull(Parcel parcel, int id, Object value, boolean writeNull) {
		if (value != null) {
			return false;
		}
		if (writeNull) {
			writeHeader(parcel, id, 0);
		}
		return true;
	}

	public static void writeIntegerObject(Parcel parcel, int id, Integer value, boolean writeNull) {
		if (writeNull(parcel, id, value, writeNull)) {
			return;
		}
		writeInt(parcel, id, value.intValue());
	}

	public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
		if (writeNull(parcel, id, value, writeNull)) {
			return;
		}
		int start = beginVariable(parcel, id);
		parcel.writeString(value);
		endVariable(parcel, start);
	}

	public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
		if (writeNull(parcel, id, value, writeNull)) {
			return;
		}
		int start = beginVariable(parcel, id);
		parcel.writeByteArray(value);
		endVariable(parcel, start);
	}

	public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
		if (writeNull(parcel, id, value, writeNull)) {
			return;
		}
		int start = beginVariable(parcel, id);
		parcel.writeBundle(value);
		endVariable(parcel, start);
	}

	public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
		if (writeNull(parcel, id, value, writeNull)) {
			return;
		}
		int start = beginVariable(parcel, id);
		value.writeToParcel(parcel, flags);
		endVariable(parcel, start);
	}

	public static void writeTypedList(Parcel parcel, int id, List value, boolean writeNull) {
		if (writeNull(parcel, id, value, writeNull)) {
			return;
		}
		int start = beginVariable(parcel, id);
		parcel.writeTypedList((List<Parcelable>) value);
		endVariable(parcel, start);
	}
}
