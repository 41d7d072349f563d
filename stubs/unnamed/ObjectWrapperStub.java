// Stand-in for Google Play services client code (not served): binder to WrappedObject.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder received in a transaction back into a WrappedObject.
 */
public final class ObjectWrapperStub {

	private ObjectWrapperStub() {
	}

	public static WrappedObject asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
		return local instanceof WrappedObject ? (WrappedObject) local : ObjectWrappers.wrap(binder);
	}
}
