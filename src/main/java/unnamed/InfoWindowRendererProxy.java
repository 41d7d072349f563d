/*
 * Caller side of the IInfoWindowRenderer Binder interface. getBitmap writes a marker and a size
 * into a Parcel, runs transaction 1 on the remote binder and waits for it, then reads back an
 * optional Bitmap. Both parcels are recycled on every path, including when the call throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class InfoWindowRendererProxy implements InfoWindowRenderer {
   private IBinder binder;

   InfoWindowRendererProxy(IBinder binder) {
      this.binder = binder;
   }

   @Override
   public final Bitmap getBitmap(MarkerRemote marker, int width, int height) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      Bitmap result;
      try {
         data.writeInterfaceToken("com.google.android.gms.maps.internal.IInfoWindowRenderer");
         IBinder markerBinder;
         // A null marker is written as a null binder.
         if(marker != null) {
            markerBinder = marker.asBinder();
         } else {
            markerBinder = null;
         }

         data.writeStrongBinder(markerBinder);
         data.writeInt(width);
         data.writeInt(height);
         // Flags 0 make this a blocking two-way call. readException rethrows any exception the
         // remote side reported.
         this.binder.transact(1, data, reply, 0);
         reply.readException();
         // A leading int says whether a Bitmap follows. 0 means the renderer returned null.
         int present = reply.readInt();
         result = null;
         if(present != 0) {
            result = Bitmap.CREATOR.createFromParcel(reply);
         }
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
