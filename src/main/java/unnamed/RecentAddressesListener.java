package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

import java.util.List;

/**
 * Fills the history list with the recently used addresses.
 */
final class RecentAddressesListener implements AddressListener {

	final AddressPageActivity activity;

	RecentAddressesListener(AddressPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAddresses(List<Address> addresses) {
		AddressPageActivity.setHistoryAddresses(activity, addresses);
		AddressAdapter adapter = AddressPageActivity.getHistoryAdapter(activity);
		adapter.clear();
		adapter.addAll(addresses);
		adapter.notifyDataSetChanged();
		AddressPageActivity.fitListViewHeight(activity, AddressPageActivity.getHistoryList(activity));
	}

	@Override
	public final void onDone() {
	}
}
