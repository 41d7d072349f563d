/*
 * Reads and writes GoogleMapOptions in a field-tagged parcel layout. Each value is written under
 * its own integer id, and the whole object sits inside a header that marks where its data ends.
 * The writer emits ids 1 to 12 and 14, and the reader dispatches on those same ids, so the two
 * methods must change together. createFromParcel and newArray let the Parcelable machinery use the
 * reader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptionsCreator implements Parcelable.Creator
{
    public static GoogleMapOptions readGoogleMapOptions(final Parcel parcel) {
        // readHeader returns the parcel position where this object's data ends, and the loop below
        // reads fields until it gets there.
        final int end = ParcelReader.readHeader(parcel);
        // A value whose id never appears keeps its default of 0 or null, so a parcel with no
        // fields yields options built from zeros and a null camera position.
        int field1 = 0;
        byte field2 = 0;
        byte field3 = 0;
        int field4 = 0;
        CameraPosition cameraPosition = null;
        byte field6 = 0;
        byte field7 = 0;
        byte field8 = 0;
        byte field9 = 0;
        byte field10 = 0;
        byte field11 = 0;
        byte field12 = 0;
        byte field14 = 0;
        // Fields may arrive in any order, because each one is routed by its id rather than by its
        // position.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Only the low 16 bits of the tag pick the field, so a tag of 0x00080005 selects case
            // 5.
            switch (0xFFFF & header) {
                default: {
                    // Any id without a case, including 13, goes to skipField so reading carries on
                    // with the next field.
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
                case 1: {
                    field1 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    field2 = ParcelReader.readByte(parcel, header);
                    continue;
                }
                case 3: {
                    field3 = ParcelReader.readByte(parcel, header);
                    continue;
                }
                case 4: {
                    field4 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 5: {
                    cameraPosition = (CameraPosition) ParcelReader.readParcelable(parcel, header, CameraPosition.CREATOR);
                    continue;
                }
                case 6: {
                    field6 = ParcelReader.readByte(parcel, header);
                    continue;
                }
                case 7: {
                    field7 = ParcelReader.readByte(parcel, header);
                    continue;
                }
                case 8: {
                    field8 = ParcelReader.readByte(parcel, header);
                    continue;
                }
                case 9: {
                    field9 = ParcelReader.readByte(parcel, header);
                    continue;
                }
                case 10: {
                    field10 = ParcelReader.readByte(parcel, header);
                    continue;
                }
                case 11: {
                    field11 = ParcelReader.readByte(parcel, header);
                    continue;
                }
                case 12: {
                    field12 = ParcelReader.readByte(parcel, header);
                    continue;
                }
                case 14: {
                    field14 = ParcelReader.readByte(parcel, header);
                    continue;
                }
            }
        }
        // The loop only exits at or past end, so a mismatch here means a field read ran beyond the
        // object's bounds.
        if (parcel.dataPosition() != end) {
            throw new OverreadException("Overread allowed size end=" + end, parcel);
        }
        // The arguments follow id order, with 13 absent.
        return new GoogleMapOptions(field1, field2, field3, field4, cameraPosition, field6, field7, field8, field9, field10, field11, field12, field14);
    }
    
    /**
     * Every value is written under the id the reader expects. Ids 2, 3 and 6 to 14 go through
     * BooleanBytes.toByte, which matches the reader's readByte for those ids.
     */
    public static void writeGoogleMapOptions(final GoogleMapOptions googleMapOptions, final Parcel parcel, final int flags) {
        // The returned position must be handed to endHeader at the end.
        final int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, googleMapOptions.a);
        ParcelWriter.writeByte(parcel, 2, BooleanBytes.toByte(googleMapOptions.b));
        ParcelWriter.writeByte(parcel, 3, BooleanBytes.toByte(googleMapOptions.c));
        ParcelWriter.writeInt(parcel, 4, googleMapOptions.d);
        ParcelWriter.writeParcelable(parcel, 5, googleMapOptions.e, flags, false);
        ParcelWriter.writeByte(parcel, 6, BooleanBytes.toByte(googleMapOptions.f));
        ParcelWriter.writeByte(parcel, 7, BooleanBytes.toByte(googleMapOptions.g));
        ParcelWriter.writeByte(parcel, 8, BooleanBytes.toByte(googleMapOptions.h));
        ParcelWriter.writeByte(parcel, 9, BooleanBytes.toByte(googleMapOptions.i));
        ParcelWriter.writeByte(parcel, 10, BooleanBytes.toByte(googleMapOptions.j));
        ParcelWriter.writeByte(parcel, 11, BooleanBytes.toByte(googleMapOptions.k));
        ParcelWriter.writeByte(parcel, 12, BooleanBytes.toByte(googleMapOptions.l));
        ParcelWriter.writeByte(parcel, 14, BooleanBytes.toByte(googleMapOptions.m));
        ParcelWriter.endHeader(parcel, header);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new GoogleMapOptions[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return readGoogleMapOptions(parcel);
    }
}
