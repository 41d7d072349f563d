/*
 * Parcelable creator that rebuilds Address objects from a Parcel and allocates Address arrays of
 * the requested size while unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

public final class AddressCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel p)
	{
		return new Address(p,(byte)0);
	}

	@Override
	public final Object[] newArray(int paramInt)
	{
		return new Address[paramInt];
	}
}
