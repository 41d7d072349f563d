package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

import java.util.List;

/**
 * After an address is deleted, hides the progress and reloads both lists.
 */
public final class AddressRefreshCallback implements AddressListener {

	final AddressPageActivity activity;

	public AddressRefreshCallback(AddressPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAddresses(List<Address> addresses) {
	}

	@Override
	public final void onDone() {
		activity.pageState.hide();
		AddressPageActivity.reloadAddresses(activity);
	}
}
