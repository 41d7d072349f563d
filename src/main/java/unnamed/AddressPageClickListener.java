/*
 * Marks the search layout of its AddressPageActivity as selected on any click, reaching it through
 * the activity's static getSearchLayout accessor.
 */
package unnamed;

import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.AddressPage.AddressPageActivity;

public final class AddressPageClickListener implements View.OnClickListener {
	final AddressPageActivity activity;

	public AddressPageClickListener(AddressPageActivity pageActivity) {
		this.activity = pageActivity;
	}

	@Override
	public final void onClick(View v) {
		AddressPageActivity.getSearchLayout(activity).setSelected(true);
	}
}
