/*
 * Lets a ParcelFactory act as a Parcelable.Creator by forwarding both calls. createFromParcel
 * passes null as the factory's second argument.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adapts {@link unnamed.ParcelFactory} to {@link android.os.Parcelable.Creator}.
 */
public final class ParcelCreatorAdapter implements Parcelable.Creator {

    final ParcelFactory factory;

    public ParcelCreatorAdapter(ParcelFactory factory){
        this.factory = factory;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return factory.createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int length) {
        return factory.newArray(length);
    }
}
