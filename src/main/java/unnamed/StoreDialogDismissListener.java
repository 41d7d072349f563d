/*
 * Dismiss listener that clears the store activity's stored options dialog by passing null, so the
 * activity does not keep a reference to a closed dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

public final class StoreDialogDismissListener implements DialogInterface.OnDismissListener {
    final StorePageActivty activity;

    public StoreDialogDismissListener(StorePageActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        StorePageActivty.clearOptionsDialog(this.activity, (Dialog)null);
    }
}
