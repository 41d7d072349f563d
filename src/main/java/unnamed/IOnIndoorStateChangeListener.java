/*
 * Binder callback reporting indoor building focus, and level activation for a building delegate.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnIndoorStateChangeListener extends IInterface {
   void onIndoorBuildingFocused() throws RemoteException;

   void onIndoorLevelActivated(IndoorBuildingDelegate building) throws RemoteException;
}
