/*
 * Receiving side of IOnMapLongClickListener. The constructor attaches this object under the
 * descriptor so local lookups return it, and asBinder returns this object. onTransact decodes
 * transaction 1 into an optional LatLng for onMapLongClick, and unknown codes fall back to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public abstract class OnMapLongClickListenerStub extends Binder implements IOnMapLongClickListener {
   public OnMapLongClickListenerStub() {
      this.attachInterface(this, "com.google.android.gms.maps.internal.IOnMapLongClickListener");
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      LatLng point;
      boolean handled;
      switch(code) {
      case 1:
         data.enforceInterface("com.google.android.gms.maps.internal.IOnMapLongClickListener");
         // Nullable layout: an int 0 sends null to onMapLongClick. Any other int is followed by
         // the LatLng, which LatLngParcelCreator.fromParcel reads.
         if(data.readInt() != 0) {
            LatLngParcelCreator creator = LatLng.CREATOR;
            point = LatLngParcelCreator.fromParcel(data);
         } else {
            point = null;
         }

         this.onMapLongClick(point);
         reply.writeNoException();
         handled = true;
         break;
      case 1598968902:
         // IBinder.INTERFACE_TRANSACTION: report the descriptor
         reply.writeString("com.google.android.gms.maps.internal.IOnMapLongClickListener");
         handled = true;
         break;
      default:
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
