package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

/**
 * Marks the search layout selected while the search field has the focus.
 */
public final class AddressFocusListener implements View.OnFocusChangeListener {

	final AddressPageActivity activity;

	public AddressFocusListener(AddressPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		AddressPageActivity.getSearchLayout(activity).setSelected(hasFocus);
	}
}
