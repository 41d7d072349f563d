package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

/**
 * A tap on a row of the history list picks its address and closes the page, saving the address.
 */
public final class SavedAddressRowClickListener implements AdapterView.OnItemClickListener {

	final AddressPageActivity activity;

	public SavedAddressRowClickListener(AddressPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list header.
		int index = position - 1;
		AddressAdapter adapter = AddressPageActivity.getHistoryAdapter(activity);
		if (index >= 0 && index < adapter.getCount()) {
			AddressPageActivity.setAddress(activity, (Address) adapter.getItem(index));
			AddressPageActivity.closePageWithSaveAddress2(activity, true);
		}
	}
}
