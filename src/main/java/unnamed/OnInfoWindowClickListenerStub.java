/*
 * Receiving side of IOnInfoWindowClickListener. The constructor attaches this binder under the
 * descriptor and asBinder returns this object. onTransact turns transaction 1 into a call to
 * onInfoWindowClick, with the marker rebuilt from its binder, and sends all other codes to
 * Binder's handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnInfoWindowClickListenerStub extends Binder implements IOnInfoWindowClickListener {
   public OnInfoWindowClickListenerStub() {
      this.attachInterface(this, "com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      switch(code) {
      case 1:
         data.enforceInterface("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
         // MarkerDelegateStub.asInterface converts the incoming binder into the marker passed to
         // the handler.
         this.onInfoWindowClick(MarkerDelegateStub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         handled = true;
         break;
      case 1598968902:
         // IBinder.INTERFACE_TRANSACTION: report the descriptor
         reply.writeString("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
         handled = true;
         break;
      default:
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
