/*
 * Caller side of IOnMarkerClickListener. onMarkerClick writes the descriptor and the marker's
 * binder, runs transaction 1 on the remote binder and waits for it, then turns the int reply into
 * the boolean result. Both parcels come from Parcel.obtain and are recycled in finally, even when
 * the call throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class OnMarkerClickListenerProxy implements IOnMarkerClickListener {
   private IBinder binder;

   OnMarkerClickListenerProxy(IBinder binder) {
      this.binder = binder;
   }

   @Override
   public final boolean onMarkerClick(MarkerRemote marker) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean consumed;
      try {
         data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMarkerClickListener");
         IBinder markerBinder;
         if(marker != null) {
            markerBinder = marker.asBinder();
         } else {
            markerBinder = null;
         }

         data.writeStrongBinder(markerBinder);
         this.binder.transact(1, data, reply, 0);
         reply.readException();
         // Any nonzero int counts as true. The matching stub writes 1 for true and 0 for false.
         int consumedFlag = reply.readInt();
         consumed = false;
         if(consumedFlag != 0) {
            consumed = true;
         }
      } finally {
         reply.recycle();
         data.recycle();
      }

      return consumed;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
