/*
 * Dialog click handler that launches the system location-source settings screen and then closes
 * the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.EVLARIX.HUDWAY.Controllers.RoutingPage.RoutingPageFragment;

/**
 * Opens the system location settings when the dialog button is pressed.
 */
public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    final RoutingPageFragment fragment;

    public LocationSettingsDialogListener(RoutingPageFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Requires the fragment to still be attached, because getActivity() is used directly.
        fragment.getActivity().startActivity(intent);
        // The dialog is dismissed only after the settings intent has been started.
        dialog.dismiss();
    }
}
