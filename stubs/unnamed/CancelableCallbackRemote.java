// Stand-in for Google Play services client code (not served): callback of a finished or cancelled camera animation.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told when a camera animation ends.
 */
public interface CancelableCallbackRemote extends IInterface {

	void onFinish() throws RemoteException;

	void onCancel() throws RemoteException;
}
