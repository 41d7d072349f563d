// Stand-in for Google Play services client code (not served): parcel creator of CameraPosition.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Reads and writes CameraPosition as one block: 1 version, 2 target, 3 zoom, 4 tilt, 5 bearing.
 */
public final class CameraPositionParcelCreator implements Parcelable.Creator {

	public static void write(CameraPosition position, Parcel parcel, int flags) {
		int header = ParcelWriter.beginHeader(parcel, 20293);
		ParcelWriter.writeInt(parcel, 1, 1);
		ParcelWriter.writeParcelable(parcel, 2, position.b, flags, false);
		writeFloat(parcel, 3, position.c);
		writeFloat(parcel, 4, position.d);
		writeFloat(parcel, 5, position.e);
		ParcelWriter.endHeader(parcel, header);
	}

	private static void writeFloat(Parcel parcel, int id, float value) {
		parcel.writeInt((4 << 16) | id);
		parcel.writeFloat(value);
	}

	public static CameraPosition fromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		LatLng target = null;
		float zoom = 0;
		float tilt = 0;
		float bearing = 0;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			switch (header & 0xFFFF) {
				case 2:
					target = (LatLng) ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
					break;
				case 3:
					zoom = parcel.readFloat();
					break;
				case 4:
					tilt = parcel.readFloat();
					break;
				case 5:
					bearing = parcel.readFloat();
					break;
				default:
					ParcelReader.skipField(parcel, header);
					break;
			}
		}
		if (parcel.dataPosition() != end) {
			throw new OverreadException("Overread allowed size end=" + end, parcel);
		}
		return new CameraPosition(target, zoom, tilt, bearing);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return fromParcel(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return new CameraPosition[size];
	}
}
