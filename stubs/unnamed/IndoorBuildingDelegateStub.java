// Stand-in for Google Play services client code (not served): binder to IndoorBuildingDelegate.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder back into the IndoorBuildingDelegate it carries.
 */
public final class IndoorBuildingDelegateStub {

	private IndoorBuildingDelegateStub() {
	}

	public static IndoorBuildingDelegate asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
		return local instanceof IndoorBuildingDelegate ? (IndoorBuildingDelegate) local : null;
	}
}
