// Stand-in for Google Play services client code (not served): static entry point for marker images.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Makes BitmapDescriptors through the factory MapsInitializer.initialize sets.
 */
public final class BitmapDescriptors {

	public static BitmapDescriptorFactoryRemote factory;

	private BitmapDescriptors() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		try {
			return new BitmapDescriptor(((BitmapDescriptorFactoryRemote) Checks.notNull(factory, "IBitmapDescriptorFactory is not initialized")).fromResource(resourceId));
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}
}
