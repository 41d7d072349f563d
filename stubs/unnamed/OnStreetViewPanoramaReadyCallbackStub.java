// Stand-in for Google Play services client code (not served): callback base for a ready panorama.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told when a Street View panorama is ready.
 */
public abstract class OnStreetViewPanoramaReadyCallbackStub extends Binder implements IInterface {

	public abstract void onStreetViewPanoramaReady(StreetViewPanoramaRemote panorama) throws RemoteException;

	@Override
	public IBinder asBinder() {
		return this;
	}
}
