// Stand-in for Google Play services client code (not served): the remote map's UI settings.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * UI settings of the remote map.
 */
public interface UiSettingsRemote extends IInterface {

	void setCompassEnabled(boolean enabled) throws RemoteException;
}
