/*
 * Receiving side of IOnMyLocationChangeListener, which has two onMyLocationChanged overloads.
 * Transaction 1 delivers a binder-wrapped object, and transaction 2 a Location from the parcel
 * that may be null. Each checks the descriptor and replies with an empty success status, and other
 * codes go to Binder.
 */
package unnamed;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMyLocationChangeListenerStub extends Binder implements IOnMyLocationChangeListener {
   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      switch(code) {
      case 1:
         data.enforceInterface("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
         // ObjectWrapperStub.asInterface converts the strong binder, so the WrappedObject overload
         // is chosen.
         this.onMyLocationChanged(ObjectWrapperStub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         handled = true;
         break;
      case 2:
         data.enforceInterface("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
         Location location;
         // An int 0 means the Location was sent as null, otherwise Location.CREATOR reads it from
         // the parcel.
         if(data.readInt() != 0) {
            location = Location.CREATOR.createFromParcel(data);
         } else {
            location = null;
         }

         this.onMyLocationChanged(location);
         reply.writeNoException();
         handled = true;
         break;
      case 1598968902:
         // IBinder.INTERFACE_TRANSACTION: report the descriptor
         reply.writeString("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
         handled = true;
         break;
      default:
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
