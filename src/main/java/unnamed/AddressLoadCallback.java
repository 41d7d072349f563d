package unnamed;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

import java.util.Collections;
import java.util.List;

/**
 * Shows the addresses found by a search in the top list, nearest first, or the error.
 */
public final class AddressLoadCallback implements ListResultListener {

	final AddressPageActivity activity;
	final MapService loader;

	public AddressLoadCallback(AddressPageActivity activity, MapService loader) {
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public final void onListResult(List result, ServiceError error) {
		activity.pageState.hide();
		if (error != null) {
			HUDWAYApp.appEvents.showError(error);
			return;
		}
		if (AddressPageActivity.getLocationLoader(activity) != null) {
			Collections.sort(result, AddressPageActivity.getLocationLoader(activity));
		}
		AddressAdapter adapter = AddressPageActivity.getTopAdapter(activity);
		adapter.clear();
		adapter.addAll(result);
		adapter.notifyDataSetChanged();
		AddressPageActivity.fitListViewHeight(activity, AddressPageActivity.getTopList(activity));
	}
}
