/*
 * Converts a record to and from a Parcel; the record includes a nested LatLng and a typed list.
 * writeToParcel passes the caller's flags on to the nested LatLng. createFromParcel rebuilds the
 * nested values with LatLng.CREATOR and oa.CREATOR, so each nested type needs its own creator. Id
 * 1000 holds an int stored as version; it is written second but read by id like every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.oa;
import com.google.android.gms.internal.oc;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class LatLngRecordCreator implements Parcelable.Creator
{
    public static void writeToParcel(oc record, Parcel parcel, int flags)
    {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, record.b, false);
        // Id 1000 comes between ids 1 and 2 in the write order, and this still works because
        // createFromParcel chooses each field by its id, not by its position.
        ParcelWriter.writeInt(parcel, 1000, record.a);
        // The caller's flags are passed through so the nested LatLng is written with the same
        // parcelable flags.
        ParcelWriter.writeParcelable(parcel, 2, record.c, flags, false);
        ParcelWriter.writeString(parcel, 3, record.d, false);
        // The list elements are rebuilt with oa.CREATOR in createFromParcel, so they have to be
        // written in the layout that creator reads.
        ParcelWriter.writeTypedList(parcel, 4, record.e, false);
        ParcelWriter.writeString(parcel, 5, record.f, false);
        ParcelWriter.writeString(parcel, 6, record.g, false);
        ParcelWriter.endHeader(parcel, header);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new oc[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        String string3 = null;
        ArrayList list = null;
        String string6 = null;
        String string1 = null;
        LatLng latLng = null;
        int end = ParcelReader.readHeader(parcel);
        // version stays 0 if id 1000 is absent, and every other missing field stays null.
        int version = 0;
        String string5 = null;

        while (parcel.dataPosition() < end)
        {
            int fieldHeader = parcel.readInt();

            switch (65535 & fieldHeader)
            {
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;

                case 1:
                    string1 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 2:
                    // The creator passed in decides which type is rebuilt from the nested bytes,
                    // and the result is cast to LatLng.
                    latLng = (LatLng)ParcelReader.readParcelable(parcel, fieldHeader, LatLng.CREATOR);
                    break;

                case 3:
                    string3 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 4:
                    list = ParcelReader.readTypedList(parcel, fieldHeader, oa.CREATOR);
                    break;

                case 5:
                    string5 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 6:
                    string6 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                // This id is well outside the range 1 to 6, so it is matched on its own and ends
                // up as the first constructor argument.
                case 1000:
                    version = ParcelReader.readInt(parcel, fieldHeader);
                    break;
            }
        }

        // The loop exits only when the position is at or past end, so a mismatch means a read went
        // past the record.
        if (parcel.dataPosition() != end)
        {
            throw new OverreadException("Overread allowed size end=" + end, parcel);
        }

        // The constructor takes version first and then the other fields in id order, which is not
        // the order they were read.
        return new oc(version, string1, latLng, string3, list, string5, string6);
    }
}
