// Stand-in for Google Play services client code (not served): binder base of an info window adapter.
package unnamed;

import android.os.Binder;
import android.os.IBinder;

/**
 * Local base of an InfoWindowAdapterRemote.
 */
public abstract class InfoWindowAdapterStub extends Binder implements InfoWindowAdapterRemote {

	public InfoWindowAdapterStub() {
		attachInterface(this, "com.google.android.gms.maps.internal.IInfoWindowAdapter");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
