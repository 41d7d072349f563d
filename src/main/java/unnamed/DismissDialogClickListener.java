/*
 * Dialog button handler for the nearby page whose click only dismisses the dialog and takes no
 * other action on the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.NearbyPage.NearbyPageFragment;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
  final NearbyPageFragment fragment;

  public DismissDialogClickListener(NearbyPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
