// Stand-in for Google Play services client code (not served): binder to GoogleMapRemote.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder received in a transaction back into the GoogleMapRemote it carries.
 */
public final class MapDelegateStub {

	private MapDelegateStub() {
	}

	public static GoogleMapRemote asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
		return local instanceof GoogleMapRemote ? (GoogleMapRemote) local : null;
	}
}
