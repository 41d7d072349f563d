package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

import java.util.List;

/**
 * Receives the most used addresses for the top list, then starts loading the recent ones,
 * without those, for the history list.
 */
public final class AddressFetchCallback implements AddressListener {

	final AddressPageActivity activity;

	public AddressFetchCallback(AddressPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAddresses(List<Address> addresses) {
		AddressPageActivity.setTopAddresses(activity, addresses);
		AddressAdapter adapter = AddressPageActivity.getTopAdapter(activity);
		adapter.clear();
		adapter.addAll(addresses);
		adapter.notifyDataSetChanged();
		AddressPageActivity.fitListViewHeight(activity, AddressPageActivity.getTopList(activity));

		LooperThread.getInstance().getHandler().post(
				new RecentAddressesLoader(addresses, new RecentAddressesListener(activity)));
	}

	@Override
	public final void onDone() {
	}
}
