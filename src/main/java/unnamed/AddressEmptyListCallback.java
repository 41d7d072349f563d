package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

import java.util.List;

/**
 * After the picked address is saved, closes the page with it.
 */
public final class AddressEmptyListCallback implements AddressListener {

	final AddressPageActivity activity;

	public AddressEmptyListCallback(AddressPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAddresses(List<Address> addresses) {
	}

	@Override
	public final void onDone() {
		activity.finishWithResult();
	}
}
