// Stand-in for Google Play services client code (not served): parcel creator of jg$a.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.jg$a;

import java.util.ArrayList;

/**
 * Reads and writes jg$a as one block: 1 version, 2 label, 3 items, 4 type, 5 value.
 */
public final class ParcelItemCreator implements Parcelable.Creator {

	public static void write(jg$a item, Parcel parcel) {
		int header = ParcelWriter.beginHeader(parcel, 20293);
		ParcelWriter.writeInt(parcel, 1, item.a);
		ParcelWriter.writeString(parcel, 2, item.b, false);
		int items = ParcelWriter.beginHeader(parcel, 3);
		parcel.writeList(item.c);
		ParcelWriter.endHeader(parcel, items);
		ParcelWriter.writeInt(parcel, 4, item.d);
		ParcelWriter.writeString(parcel, 5, item.e, false);
		ParcelWriter.endHeader(parcel, header);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		int version = 0;
		String label = null;
		ArrayList list = new ArrayList();
		int type = 0;
		String value = null;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			switch (header & 0xFFFF) {
				case 1:
					version = ParcelReader.readInt(parcel, header);
					break;
				case 2:
					label = ParcelReader.readString(parcel, header);
					break;
				case 3:
					parcel.readInt();
					parcel.readList(list, ParcelItemCreator.class.getClassLoader());
					break;
				case 4:
					type = ParcelReader.readInt(parcel, header);
					break;
				case 5:
					value = ParcelReader.readString(parcel, header);
					break;
				default:
					ParcelReader.skipField(parcel, header);
					break;
			}
		}
		if (parcel.dataPosition() != end) {
			throw new OverreadException("Overread allowed size end=" + end, parcel);
		}
		return new jg$a(version, label, list, type, value);
	}

	@Override
	public Object[] newArray(int size) {
		return new jg$a[size];
	}
}
