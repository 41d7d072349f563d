// Stand-in for Google Play services client code (not served): told when the map has finished loading.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told when the map has finished rendering.
 */
public interface IOnMapLoadedCallback extends IInterface {

	void onMapLoaded() throws RemoteException;
}
