// Stand-in for Google Play services client code (not served): the remote Street View view (never created by the stand-in).
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The remote side of a Street View panorama view.
 */
public interface StreetViewPanoramaViewRemote extends IInterface {

	void onCreate(Bundle savedState) throws RemoteException;

	void onResume() throws RemoteException;

	void onPause() throws RemoteException;

	WrappedObject getView() throws RemoteException;

	void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallbackStub callback) throws RemoteException;
}
