/*
 * Dismiss listener that clears the fragment's stored add-stage dialog by passing null, so the
 * fragment no longer keeps a reference to a dialog that has closed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StagesPage.StagesPageFragment;

public final class StagesDialogDismissListener implements DialogInterface.OnDismissListener {
    final StagesPageFragment fragment;

    public StagesDialogDismissListener(StagesPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        StagesPageFragment.clearAddStageDialog(this.fragment, (AlertDialog)null);
    }
}
