/*
 * Adapts a ParcelFactory to Android's Parcelable.ClassLoaderCreator, forwarding both creation
 * calls and array creation to the wrapped factory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreatorAdapter2 implements
		Parcelable.ClassLoaderCreator {

	private final ParcelFactory delegate;

	public ParcelCreatorAdapter2(ParcelFactory wrapper) {

		delegate = wrapper;
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {

		// The plain Creator entry point, reached when no class loader is given, forwards null as
		// the loader.
		return delegate.createFromParcel(parcel, null);
	}

	@Override
	public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
		
		return delegate.createFromParcel(parcel, loader);
	}

	@Override
	public final Object[] newArray(int count) {
		return delegate.newArray(count);
	}

}
