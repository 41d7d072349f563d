/*
 * Converts one record type to and from an Android Parcel. writeToParcel writes five fields, tagged
 * with ids 1 to 5, between beginHeader and endHeader. createFromParcel reads the header's end
 * position and then reads fields until it reaches that end, storing each one by its id. Both
 * methods must use the same id and value type for every field.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.or;

public final class BundleRecordCreator implements Parcelable.Creator
{
    public static void writeToParcel(or record, Parcel parcel)
    {
        // The value returned here must be passed to endHeader after the last field; every write
        // between the two calls becomes part of the record that createFromParcel reads up to its
        // end position.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, record.a);
        ParcelWriter.writeLong(parcel, 2, record.b);
        ParcelWriter.writeString(parcel, 3, record.c, false);
        ParcelWriter.writeByteArray(parcel, 4, record.d, false);
        ParcelWriter.writeBundle(parcel, 5, record.e, false);
        ParcelWriter.endHeader(parcel, header);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new or[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Each local keeps its default (null, 0L or 0) if its id never appears, so a parcel with
        // no id 3 builds the record with a null string.
        Bundle bundle = null;
        int end = ParcelReader.readHeader(parcel);
        String text = null;
        byte[] bytes = null;
        long longValue = 0L;
        int intValue = 0;

        while (parcel.dataPosition() < end)
        {
            int fieldHeader = parcel.readInt();
            // Masking keeps the low 16 bits, which hold the id; for example, a header of 65537
            // (65536 + 1) gives id 1 and is read as an int.
            switch (65535 & fieldHeader)
            {
                default:
                    // An id with no matching case is passed to skipField with its header, so the
                    // loop can go on to the next field.
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;

                case 1:
                    intValue = ParcelReader.readInt(parcel, fieldHeader);
                    break;

                case 2:
                    longValue = ParcelReader.readLong(parcel, fieldHeader);
                    break;

                case 3:
                    text = ParcelReader.readString(parcel, fieldHeader);
                    break;

                case 4:
                    bytes = ParcelReader.readByteArray(parcel, fieldHeader);
                    break;

                case 5:
                    bundle = ParcelReader.readBundle(parcel, fieldHeader);
                    break;
            }
        }

        // The loop stops only once the position reaches or passes end, so any mismatch means a
        // read went past the record's end.
        if (parcel.dataPosition() != end)
        {
            throw new OverreadException("Overread allowed size end=" + end, parcel);
        }
        else
        {
            return new or(intValue, longValue, text, bytes, bundle);
        }
    }
}
