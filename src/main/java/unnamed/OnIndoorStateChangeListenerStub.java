/*
 * Receiving side of IOnIndoorStateChangeListener. onTransact checks the descriptor, then sends
 * transaction 1 to onIndoorBuildingFocused and transaction 2 to onIndoorLevelActivated, both
 * implemented by subclasses. Each handled call answers with an empty success reply.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnIndoorStateChangeListenerStub extends Binder implements IOnIndoorStateChangeListener {
   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      switch(code) {
      case 1:
         data.enforceInterface("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
         this.onIndoorBuildingFocused();
         // Marks the reply as successful, which the caller's readException expects before anything
         // else.
         reply.writeNoException();
         handled = true;
         break;
      case 2:
         data.enforceInterface("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
         // The building arrives as a binder, and IndoorBuildingDelegateStub.asInterface turns it
         // into an IndoorBuildingDelegate.
         this.onIndoorLevelActivated(IndoorBuildingDelegateStub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         handled = true;
         break;
      case 1598968902:
         // IBinder.INTERFACE_TRANSACTION: report the descriptor
         reply.writeString("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
         handled = true;
         break;
      default:
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
