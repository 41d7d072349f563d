// Stand-in for Google Play services client code (not served): remote factory of marker images.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Makes marker images; the result is wrapped in a BitmapDescriptor.
 */
public interface BitmapDescriptorFactoryRemote extends IInterface {

	WrappedObject fromResource(int resourceId) throws RemoteException;
}
