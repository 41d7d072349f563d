// Stand-in for Google Play services client code (not served): renders an info window into a bitmap.
package unnamed;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Renders a marker's info window.
 */
public interface InfoWindowRenderer extends IInterface {

	Bitmap getBitmap(MarkerRemote marker, int width, int height) throws RemoteException;
}
