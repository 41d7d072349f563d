/*
 * Receiving side of IOnMarkerClickListener and the counterpart of OnMarkerClickListenerProxy.
 * Transaction 1 calls the abstract onMarkerClick with the marker rebuilt from its binder, then
 * writes the boolean result back. The constructor attaches this object under the descriptor.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMarkerClickListenerStub extends Binder implements IOnMarkerClickListener {
   public OnMarkerClickListenerStub() {
      this.attachInterface(this, "com.google.android.gms.maps.internal.IOnMarkerClickListener");
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1:
         data.enforceInterface("com.google.android.gms.maps.internal.IOnMarkerClickListener");
         boolean consumed = this.onMarkerClick(MarkerDelegateStub.asInterface(data.readStrongBinder()));
         // The status has to come before the result, because the proxy calls readException before
         // readInt.
         reply.writeNoException();
         int consumedFlag = 0;
         if(consumed) {
            consumedFlag = 1;
         }

         reply.writeInt(consumedFlag);
         return true;
      case 1598968902:
         // IBinder.INTERFACE_TRANSACTION: report the descriptor
         reply.writeString("com.google.android.gms.maps.internal.IOnMarkerClickListener");
         return true;
      default:
         return super.onTransact(code, data, reply, flags);
      }
   }
}
