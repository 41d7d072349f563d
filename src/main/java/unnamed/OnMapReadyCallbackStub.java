/*
 * Both ends of IOnMapReadyCallback. asInterface turns a binder into a callback. The stub receives
 * calls and turns transaction 1 into onMapReady, with the map rebuilt from its binder by
 * MapDelegateStub.asInterface.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMapReadyCallbackStub extends Binder implements IOnMapReadyCallback {
   /**
    * A null binder gives null. A binder registered in this process under the descriptor is
    * returned as it is, so its calls need no marshalling. Any other binder is wrapped in
    * OnMapReadyCallbackProxy.
    */
   public static IOnMapReadyCallback asInterface(IBinder binder) {
      IOnMapReadyCallback callback;
      if(binder == null) {
         callback = null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnMapReadyCallback");
         if(local != null && local instanceof IOnMapReadyCallback) {
            callback = (IOnMapReadyCallback)local;
         } else {
            callback = new OnMapReadyCallbackProxy(binder);
         }
      }

      return callback;
   }

   /**
    * attachInterface makes queryLocalInterface on this binder return this object, which
    * asInterface depends on.
    */
   public OnMapReadyCallbackStub() {
      this.attachInterface(this, "com.google.android.gms.maps.internal.IOnMapReadyCallback");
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
         data.enforceInterface("com.google.android.gms.maps.internal.IOnMapReadyCallback");
         this.onMapReady(MapDelegateStub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         handled = true;
         break;
      case 1598968902:
         // IBinder.INTERFACE_TRANSACTION: report the descriptor
         reply.writeString("com.google.android.gms.maps.internal.IOnMapReadyCallback");
         handled = true;
         break;
      default:
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
