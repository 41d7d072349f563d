/*
 * Receiving side of IOnCameraChangeListener. The constructor registers this object under the
 * interface descriptor, so a caller in the same process can get it back through
 * queryLocalInterface. onTransact decodes incoming calls and passes them to the abstract
 * onCameraChange that a subclass implements. Transaction 1 carries an optional CameraPosition, and
 * unknown codes go to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class OnCameraChangeListenerStub extends Binder implements IOnCameraChangeListener {
   public OnCameraChangeListenerStub() {
      this.attachInterface(this, "com.google.android.gms.maps.internal.IOnCameraChangeListener");
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      CameraPosition position;
      boolean handled;
      switch(code) {
      case 1:
         // Checks the token the caller wrote with writeInterfaceToken, and throws
         // SecurityException if it does not match.
         data.enforceInterface("com.google.android.gms.maps.internal.IOnCameraChangeListener");
         // Nullable parcelable layout: an int 0 means null, otherwise the object's fields follow.
         if(data.readInt() != 0) {
            CameraPositionParcelCreator creator = CameraPosition.CREATOR;
            position = CameraPositionParcelCreator.fromParcel(data);
         } else {
            position = null;
         }

         this.onCameraChange(position);
         reply.writeNoException();
         handled = true;
         break;
      case 1598968902:
         // IBinder.INTERFACE_TRANSACTION: report the descriptor
         reply.writeString("com.google.android.gms.maps.internal.IOnCameraChangeListener");
         handled = true;
         break;
      default:
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
