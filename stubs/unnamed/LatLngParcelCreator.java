// Stand-in for Google Play services client code (not served): parcel creator of LatLng.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Reads and writes LatLng as one block: 1 version, 2 latitude, 3 longitude.
 */
public final class LatLngParcelCreator implements Parcelable.Creator {

	public static void write(LatLng latLng, Parcel parcel) {
		int header = ParcelWriter.beginHeader(parcel, 20293);
		ParcelWriter.writeInt(parcel, 1, 1);
		parcel.writeInt((8 << 16) | 2);
		parcel.writeDouble(latLng.b);
		parcel.writeInt((8 << 16) | 3);
		parcel.writeDouble(latLng.c);
		ParcelWriter.endHeader(parcel, header);
	}

	public static LatLng fromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		double latitude = 0;
		double longitude = 0;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			switch (header & 0xFFFF) {
				case 2:
					latitude = parcel.readDouble();
					break;
				case 3:
					longitude = parcel.readDouble();
					break;
				default:
					ParcelReader.skipField(parcel, header);
					break;
			}
		}
		if (parcel.dataPosition() != end) {
			throw new OverreadException("Overread allowed size end=" + end, parcel);
		}
		return new LatLng(latitude, longitude);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return fromParcel(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return new LatLng[size];
	}
}
