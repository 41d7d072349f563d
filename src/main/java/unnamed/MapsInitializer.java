/*
 * Loads the maps creator for a context and installs its camera-update and bitmap-descriptor
 * factories into static fields. It returns 0 on success. When the creator cannot be loaded, it
 * returns the error code carried by the ServicesUnavailableException.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer
{
    public static int initialize(final Context context) {
        Checks.notNull(context);
        MapsCreator creator;
        try {
            creator = MapsCreatorLoader.getCreator(context);
        }
        catch (ServicesUnavailableException ex) {
            return ex.errorCode;
        }
        try {
            CameraUpdates.delegate = (CameraUpdateFactoryRemote)Checks.notNull(creator.createCameraUpdateFactory());
            final BitmapDescriptorFactoryRemote factory = creator.createBitmapDescriptorFactory();
            // The camera factory is replaced on every successful call, but the bitmap factory is
            // set only while the field is still null. createBitmapDescriptorFactory is still
            // called each time.
            if (BitmapDescriptors.factory == null) {
            	BitmapDescriptors.factory = (BitmapDescriptorFactoryRemote)Checks.notNull(factory);
            }
            return 0;
        }
        catch (RemoteException ex) {
            throw new RemoteCallException(ex);
        }
    }
}
