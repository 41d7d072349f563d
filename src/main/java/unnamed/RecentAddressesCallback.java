/*
 * Runs on the main thread after RecentAddressesLoader finishes and hands the loaded list to the
 * loader's listener unchanged.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.List;

final class RecentAddressesCallback implements Runnable {

	final RecentAddressesLoader loader;
	final List<Address> res3;


	RecentAddressesCallback(RecentAddressesLoader loader, List<Address> res3) {
		this.loader = loader;
		this.res3 = res3;
	}


	@Override
	public final void run() {
		loader.listener.onAddresses(res3);
	}

}
