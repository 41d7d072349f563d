/*
 * Receiving side of IOnLocationChangeListener. The transaction code picks one of two
 * onLocationChanged overloads: 1 delivers the location as a binder-wrapped object, and 2 as a
 * Location carried in the parcel. Subclasses implement both, and unknown codes fall through to
 * Binder.
 */
package unnamed;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnLocationChangeListenerStub extends Binder implements IOnLocationChangeListener {
   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      switch(code) {
      case 1:
         data.enforceInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
         // Code 1 carries a strong binder that ObjectWrapperStub.asInterface converts, which
         // selects the WrappedObject overload.
         this.onLocationChanged(ObjectWrapperStub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         handled = true;
         break;
      case 2:
         data.enforceInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
         Location location;
         // Code 2 uses the nullable layout: an int 0 means no Location, otherwise Location.CREATOR
         // reads it from the parcel.
         if(data.readInt() != 0) {
            location = Location.CREATOR.createFromParcel(data);
         } else {
            location = null;
         }

         this.onLocationChanged(location);
         reply.writeNoException();
         handled = true;
         break;
      case 1598968902:
         // IBinder.INTERFACE_TRANSACTION: report the descriptor
         reply.writeString("com.google.android.gms.maps.internal.IOnLocationChangeListener");
         handled = true;
         break;
      default:
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
