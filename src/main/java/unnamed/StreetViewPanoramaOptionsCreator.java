/*
 * Reads and writes StreetViewPanoramaOptions in a field-tagged parcel layout. Each value travels
 * under its own integer id, and the whole object sits inside a header that records where its data
 * ends. The writer emits ids 1 to 10 and the reader has a case for each, so both methods must
 * change together. createFromParcel and newArray plug the reader into the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewPanoramaOptionsCreator implements Parcelable.Creator
{
    public static StreetViewPanoramaOptions readStreetViewPanoramaOptions(final Parcel parcel) {
        // readHeader gives the position where this object's data ends, and fields are read until
        // the parcel reaches it.
        final int end = ParcelReader.readHeader(parcel);
        // A value whose id is missing keeps its default. Bytes and field1 stay 0, while the
        // camera, string, LatLng and field5 stay null.
        byte field6 = 0;
        byte field7 = 0;
        byte field8 = 0;
        byte field9 = 0;
        byte field10 = 0;
        LatLng latLng = null;
        String field3 = null;
        StreetViewPanoramaCamera streetViewPanoramaCamera = null;
        int field1 = 0;
        // Kept as an Integer so an absent id 5 stays null instead of becoming 0.
        Integer field5 = null;
        // Fields can come in any order, because each is routed by its id rather than by its place.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Only the low 16 bits of the tag choose the field, so a tag of 0x00100004 selects
            // case 4.
            switch (0xFFFF & header) {
                default: {
                    // Ids outside 1 to 10 are passed to skipField so reading continues with the
                    // next field.
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
                case 1: {
                    field1 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    streetViewPanoramaCamera = (StreetViewPanoramaCamera) ParcelReader.readParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR);
                    continue;
                }
                case 3: {
                    field3 = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 4: {
                    latLng = (LatLng) ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                    continue;
                }
                case 5: {
                    field5 = ParcelReader.readIntegerObject(parcel, header);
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
            }
        }
        // The loop stops only at or beyond end, so a mismatch means a field read ran past the
        // object's bounds.
        if (parcel.dataPosition() != end) {
            throw new OverreadException("Overread allowed size end=" + end, parcel);
        }
        // The arguments are in id order 1 to 10.
        return new StreetViewPanoramaOptions(field1, streetViewPanoramaCamera, field3, latLng, field5, field6, field7, field8, field9, field10);
    }
    
    /**
     * Every value is written under the id the reader expects. Ids 6 to 10 go through
     * BooleanBytes.toByte to match the reader's readByte, and id 5 uses writeIntegerObject to
     * match readIntegerObject.
     */
    public static void writeStreetViewPanoramaOptions(final StreetViewPanoramaOptions streetViewPanoramaOptions, final Parcel parcel, final int flags) {
        // The returned position must be passed to endHeader once all fields are written.
        final int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, streetViewPanoramaOptions.a);
        ParcelWriter.writeParcelable(parcel, 2, streetViewPanoramaOptions.b, flags, false);
        ParcelWriter.writeString(parcel, 3, streetViewPanoramaOptions.c, false);
        ParcelWriter.writeParcelable(parcel, 4, streetViewPanoramaOptions.d, flags, false);
        ParcelWriter.writeIntegerObject(parcel, 5, streetViewPanoramaOptions.e, false);
        ParcelWriter.writeByte(parcel, 6, BooleanBytes.toByte(streetViewPanoramaOptions.f));
        ParcelWriter.writeByte(parcel, 7, BooleanBytes.toByte(streetViewPanoramaOptions.g));
        ParcelWriter.writeByte(parcel, 8, BooleanBytes.toByte(streetViewPanoramaOptions.h));
        ParcelWriter.writeByte(parcel, 9, BooleanBytes.toByte(streetViewPanoramaOptions.i));
        ParcelWriter.writeByte(parcel, 10, BooleanBytes.toByte(streetViewPanoramaOptions.j));
        ParcelWriter.endHeader(parcel, header);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new StreetViewPanoramaOptions[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return readStreetViewPanoramaOptions(parcel);
    }
}
