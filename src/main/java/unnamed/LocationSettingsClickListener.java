/*
 * Dialog button handler that opens the system location-source settings screen from the nearby
 * page's activity and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.EVLARIX.HUDWAY.Controllers.NearbyPage.NearbyPageFragment;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
  final NearbyPageFragment fragment;

  public LocationSettingsClickListener(NearbyPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
    intent.addFlags(0x10000000);
    this.fragment.getActivity().startActivity(intent);
    dialog.dismiss();
  }
}
