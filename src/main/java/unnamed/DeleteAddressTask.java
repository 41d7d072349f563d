/*
 * Deletes the stored row whose id equals the address's kind field and logs when no row was
 * removed. It then posts DeleteAddressCallback to the main looper, so the listener's onDone runs
 * on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

public final class DeleteAddressTask implements Runnable {

	final Address address;
	final AddressListener listener;
	
	
	public DeleteAddressTask(Address address, AddressListener listener) {
		this.address = address;
		this.listener = listener;
	}
	
	
	@Override
	public final void run() {
		// Delete address
		if (AddressDatabase.helper.database.delete("address", "id = " + address.kind, null) <= 0)
			Log.e("", "address delete error");
      
        // onDone is posted whether or not a row was deleted.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new DeleteAddressCallback(this));
	}
	
}
