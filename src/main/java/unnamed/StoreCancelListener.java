/*
 * Cancel listener for a store page dialog whose onCancel does nothing, so cancelling just closes
 * the dialog with no further action.
 */
package unnamed;

import android.content.DialogInterface;

import com.EVLARIX.HUDWAY.Controllers.StorePage.StorePageActivty;

public final class StoreCancelListener implements DialogInterface.OnCancelListener {
    final StorePageActivty activity;

    public StoreCancelListener(StorePageActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface){
    }
}
