/*
 * Dialog button listener on the store page that just dismisses the dialog; any dismiss listener
 * set on it then runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

public final class StoreDialogCloseListener implements DialogInterface.OnClickListener {
    final StorePageActivty activity;

    public StoreDialogCloseListener(StorePageActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which){
        dialogInterface.dismiss();
    }
}
