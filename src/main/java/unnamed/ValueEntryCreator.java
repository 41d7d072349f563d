/*
 * Converts a three-field entry to and from a Parcel: a string under id 1, an int under id 2 and an
 * int under id 1000. writeToParcel writes them, and createFromParcel reads them back by id up to
 * the header's end position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.oe;

public final class ValueEntryCreator implements Parcelable.Creator
{
    public static void writeToParcel(oe entry, Parcel parcel)
    {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Fields e, d and f are written under ids 1, 1000 and 2, and createFromParcel passes them
        // to the constructor in the order 1000, 1, 2.
        ParcelWriter.writeString(parcel, 1, entry.e, false);
        ParcelWriter.writeInt(parcel, 1000, entry.d);
        ParcelWriter.writeInt(parcel, 2, entry.f);
        ParcelWriter.endHeader(parcel, header);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new oe[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = ParcelReader.readHeader(parcel);
        // Any missing field keeps its default: 0 for the ints and null for text.
        int version = 0;
        int number = 0;
        String text = null;

        while (parcel.dataPosition() < end)
        {
            int fieldHeader = parcel.readInt();
            // Masking keeps the low 16 bits as the id; for example, a header of 66536 (65536 +
            // 1000) gives id 1000.
            switch (65535 & fieldHeader)
            {
                default:
                    // An id with no matching case is passed to skipField, so reading continues
                    // with the next field.
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;

                case 1:
                    text = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 2:
                    number = ParcelReader.readInt(parcel, fieldHeader);
                    break;

                case 1000:
                    version = ParcelReader.readInt(parcel, fieldHeader);
                    break;
            }
        }

        if (parcel.dataPosition() != end)
        {
            // The loop leaves only at or past end, so a mismatch here means a read ran beyond the
            // entry.
            throw new OverreadException("Overread allowed size end=" + end, parcel);
        }
        else
        {
            return new oe(version, text, number);
        }
    }
}
