/*
 * Handles a pick in the voice assistant detail level dialog: the chosen index is stored under its
 * settings key, pushed into the voice level helper's property, and shown as the new description of
 * the voice row at the held index before the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.EVLARIX.HUDWAY.Controllers.SettingsPage.SettingsPageFragment;

public final class VoiceDetailLevelSelectListener implements DialogInterface.OnClickListener {
	final SettingsPageFragment fragment;
	/**
	 * Voice adapter position of the row that receives the new level title.
	 */
	final int index;

	public VoiceDetailLevelSelectListener(SettingsPageFragment fragment, int index) {
		super();
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.d("Action", "item click");
		SettingsManager.getInstance().setInt("SettingsVoiceAssistantDetailLevelKey", which);
		// Select must run before getValueTitle() below, or the row keeps showing the old level.
		SettingsPageFragment.getVoiceLevelHelper(this.fragment).propType.setInt(which);
		SettingsPageFragment.getVoiceAdapter(this.fragment).setItemDescription(this.index, SettingsPageFragment.getVoiceLevelHelper(this.fragment).getValueTitle());
		dialog.dismiss();
	}
}
