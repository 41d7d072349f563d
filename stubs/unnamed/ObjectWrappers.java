// Stand-in for Google Play services client code (not served): wraps local objects for the remote side.
package unnamed;

import android.os.Binder;
import android.os.IBinder;

/**
 * Wraps any object in a WrappedObject and takes it out again.
 */
public final class ObjectWrappers {

	private ObjectWrappers() {
	}

	static final class Holder extends Binder implements WrappedObject {

		final Object value;

		Holder(Object value) {
			this.value = value;
			attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}

	public static WrappedObject wrap(Object value) {
		return new Holder(value);
	}

	public static Object unwrap(WrappedObject wrapped) {
		return wrapped instanceof Holder ? ((Holder) wrapped).value : null;
	}
}
