/*
 * Converts a record of four strings (ids 1 to 4) and one int (id 1000) to and from a Parcel.
 * writeToParcel writes them between a begin header and an end header. createFromParcel reads
 * fields until the header's end and matches each one by its id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.oh;

public final class StringRecordCreator implements Parcelable.Creator
{
    public static void writeToParcel(oh record, Parcel parcel)
    {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, record.c, false);
        // Id 1000 is written between ids 1 and 2, but this causes no problem because the reader
        // chooses fields by id.
        ParcelWriter.writeInt(parcel, 1000, record.b);
        ParcelWriter.writeString(parcel, 2, record.d, false);
        ParcelWriter.writeString(parcel, 3, record.e, false);
        ParcelWriter.writeString(parcel, 4, record.f, false);
        ParcelWriter.endHeader(parcel, header);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new oh[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // end marks where this record stops, and every read in the loop below has to stay within
        // it.
        int end = ParcelReader.readHeader(parcel);
        // If a field is missing, version stays 0 and each string stays null.
        int version = 0;
        String string4 = null;
        String string3 = null;
        String string2 = null;
        String string1 = null;

        while (parcel.dataPosition() < end)
        {
            int fieldHeader = parcel.readInt();
            // Masking keeps the id in the low 16 bits; for example, a header of 65540 (65536 + 4)
            // gives id 4.
            switch (65535 & fieldHeader)
            {
                default:
                    // An id with no matching case is passed to skipField, and the loop moves on to
                    // the next field.
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;

                case 1:
                    string1 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 2:
                    string2 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 3:
                    string3 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 4:
                    string4 = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 1000:
                    version = ParcelReader.readInt(parcel, fieldHeader);
                    break;
            }
        }

        // A mismatch can only mean the position went past end, because the loop has already
        // stopped at or beyond it.
        if (parcel.dataPosition() != end)
        {
            throw new OverreadException("Overread allowed size end=" + end, parcel);
        }
        else
        {
            // version goes first, followed by the strings in id order 1 to 4.
            return new oh(version, string1, string2, string3, string4);
        }
    }
}
