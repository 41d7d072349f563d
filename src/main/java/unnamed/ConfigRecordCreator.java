/*
 * Converts an eight-field record to and from an Android Parcel. writeToParcel writes ids 1 to 8 in
 * order, mixing ints, strings and one boolean. createFromParcel reads fields until the header's
 * end position and stores each value by id. Because the reader matches ids rather than positions,
 * the fields may arrive in any order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ov;

public final class ConfigRecordCreator implements Parcelable.Creator
{
    public static void writeToParcel(ov record, Parcel parcel)
    {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, record.a);
        ParcelWriter.writeString(parcel, 2, record.b, false);
        ParcelWriter.writeInt(parcel, 3, record.c);
        ParcelWriter.writeInt(parcel, 4, record.d);
        ParcelWriter.writeString(parcel, 5, record.e, false);
        ParcelWriter.writeString(parcel, 6, record.f, false);
        // Id 7 is the only boolean in the record, and createFromParcel must read it back with
        // readBoolean.
        ParcelWriter.writeBoolean(parcel, 7, record.g);
        ParcelWriter.writeString(parcel, 8, record.h, false);
        ParcelWriter.endHeader(parcel, header);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new ov[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        String string8 = null;
        // Unlike the other locals, flag defaults to true, so a parcel without id 7 builds the
        // record with true; missing ints stay 0 and missing strings stay null.
        boolean flag = true;
        int int1 = 0;
        int end = ParcelReader.readHeader(parcel);
        int int4 = 0;
        int int3 = 0;
        String string6 = null;
        String string5 = null;
        String string2 = null;

        while (parcel.dataPosition() < end)
        {
            int fieldHeader = parcel.readInt();
            // Masking with 65535 keeps the id; for example, a header of 65543 (65536 + 7) gives id
            // 7, which is read as a boolean.
            switch (65535 & fieldHeader)
            {
                default:
                    // An id with no matching case is passed to skipField, so the loop can move
                    // past it.
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;

                case 1:
                    int1 = ParcelReader.readInt(parcel, fieldHeader);
                    break;

                case 2:
                    string2 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 3:
                    int3 = ParcelReader.readInt(parcel, fieldHeader);
                    break;

                case 4:
                    int4 = ParcelReader.readInt(parcel, fieldHeader);
                    break;

                case 5:
                    string5 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 6:
                    string6 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 7:
                    flag = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;

                case 8:
                    string8 = ParcelReader.readString(parcel, fieldHeader);
                    break;
            }
        }

        // Leaving the loop means the position is at or beyond end, so an inequality here means a
        // field read went past the record's end.
        if (parcel.dataPosition() != end)
        {
            throw new OverreadException("Overread allowed size end=" + end, parcel);
        }
        else
        {
            // The locals are named after their ids and passed in id order 1 to 8, the same order
            // writeToParcel writes them.
            return new ov(int1, string2, int3, int4, string5, string6, flag, string8);
        }
    }
}
