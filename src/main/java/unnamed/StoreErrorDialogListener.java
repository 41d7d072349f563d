/*
 * Button listener for a store error dialog; a click simply dismisses the dialog and leaves the
 * activity state unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

public final class StoreErrorDialogListener implements DialogInterface.OnClickListener {
    final StorePageActivty activity;

    public StoreErrorDialogListener(StorePageActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which){
        dialogInterface.dismiss();
    }
}
