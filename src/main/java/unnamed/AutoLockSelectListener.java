/*
 * Handles a pick in the auto-lock choice dialog by storing the chosen index under the auto-lock
 * settings key, pushing it into the helper's property and rewriting the settings row, then closing
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class AutoLockSelectListener implements DialogInterface.OnClickListener {
	final SettingsPageFragment fragment;
	/**
	 * Adapter position of the settings row whose description is replaced after a pick.
	 */
	final int index;

	public AutoLockSelectListener(SettingsPageFragment fragment, int index) {
		super();
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.d("Action", "item click");
		SettingsManager.getInstance().setInt("SettingsAutoLockKey", which);
		// Select must run before getValueTitle() below, so the row shows the new choice.
		SettingsPageFragment.getAutoLockHelper(this.fragment).propType.setInt(which);
		SettingsPageFragment.getSettingsAdapter(this.fragment).setItemDescription(this.index, SettingsPageFragment.getAutoLockHelper(this.fragment).getValueTitle());
		// Choices 0 and 1 both reapply screen locking with the host activity; any other choice
		// only updates the setting and the row text.
		if(which == 1) {
			ScreenLockHelper.apply(this.fragment.getActivity());
		}
		else if(which == 0) {
			ScreenLockHelper.apply(this.fragment.getActivity());
		}

		dialog.dismiss();
	}
}
