// Stand-in for Google Play services client code (not served): proxy of a ready callback living in another process.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends onMapReady through the binder it was made for.
 */
final class OnMapReadyCallbackProxy implements IOnMapReadyCallback {

	private final IBinder binder;

	OnMapReadyCallbackProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onMapReady(GoogleMapRemote map) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMapReadyCallback");
			data.writeStrongBinder(map != null ? map.asBinder() : null);
			binder.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public IBinder asBinder() {
		return binder;
	}
}
