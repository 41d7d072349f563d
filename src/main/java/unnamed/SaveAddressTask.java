/*
 * Stores or bumps the address through AddressDatabase.resolveAddress, then posts
 * SaveAddressCallback to the main looper. resolveAddress catches its own exceptions, so onDone is
 * posted even when saving fails.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

public final class SaveAddressTask implements Runnable {

	final Address address;
	final AddressListener listener;
	
	
	public SaveAddressTask(Address address, AddressListener listener) {
		this.address = address;
		this.listener = listener;
	}

	
	@Override
	public final void run() {
		AddressDatabase.resolveAddress(address);
    
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new SaveAddressCallback(this));
	}
	
}
