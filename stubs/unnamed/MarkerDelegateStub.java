// Stand-in for Google Play services client code (not served): binder to MarkerRemote.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder received in a transaction back into the MarkerRemote it carries.
 */
public final class MarkerDelegateStub {

	private MarkerDelegateStub() {
	}

	public static MarkerRemote asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
		return local instanceof MarkerRemote ? (MarkerRemote) local : null;
	}
}
