/*
 * Receiving side of IOnMyLocationButtonClickListener. Transaction 1 takes no arguments: it calls
 * the abstract onMyLocationButtonClick and replies with a success status followed by 1 for true or
 * 0 for false, which OnMyLocationButtonClickListenerProxy decodes.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMyLocationButtonClickListenerStub extends Binder implements IOnMyLocationButtonClickListener {
   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1:
         data.enforceInterface("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
         boolean consumed = this.onMyLocationButtonClick();
         reply.writeNoException();
         byte consumedFlag;
         if(consumed) {
            consumedFlag = 1;
         } else {
            consumedFlag = 0;
         }

         // The byte widens to an int, so the reply is a status followed by a single int.
         reply.writeInt(consumedFlag);
         return true;
      case 1598968902:
         // IBinder.INTERFACE_TRANSACTION: report the descriptor
         reply.writeString("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
         return true;
      default:
         return super.onTransact(code, data, reply, flags);
      }
   }
}
