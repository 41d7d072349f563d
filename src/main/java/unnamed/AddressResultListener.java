package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

/**
 * Receives the result of an address lookup together with its ServiceError.
 */
public interface AddressResultListener {

	public void onAddressResult(Address result, ServiceError error);
	
}
