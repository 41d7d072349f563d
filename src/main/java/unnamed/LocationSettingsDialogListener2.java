/*
 * Dialog button handler that opens the system location source settings screen through the
 * fragment's activity, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

public final class LocationSettingsDialogListener2 implements DialogInterface.OnClickListener {

	final RoutingPageFragment fragment;
	
	public LocationSettingsDialogListener2(RoutingPageFragment controller) {
		this.fragment = controller;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// FLAG_ACTIVITY_NEW_TASK starts the settings screen in a task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.getActivity().startActivity(intent);
		dialog.dismiss();
	}
}
